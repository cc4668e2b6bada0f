/*
 * Extends ListView with pull-to-refresh and load-more, both driven from onTouchEvent. The header
 * text's height is the only pull state: finger moves grow or shrink it, and on release it either
 * locks at triggerHeight and starts a refresh or collapses to 0. The refreshing and loading flags
 * are independent. Each blocks a second start until the caller's matching stop method clears it,
 * so the listener must call stopRefresh or stopLoadMore when its work ends.
 */
package com.example.administrator.wanhailejiazhang.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header at position 0 and a "load more" footer at the end.
 * Pulling the list down past the header's height calls onRefresh; with pull-load enabled,
 * pulling up at the end or tapping the footer calls onLoadMore.
 * Each stays busy until stopRefresh / stopLoadMore is called.
 */
public class XListView extends ListView {
    /**
     * Drag damping: a 90 px finger move grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int PULL_LOAD_DISTANCE = 50; // dp

    private IXListViewListener listener;
    private final TextView headerText;
    private final TextView footerText;
    /**
     * 60 dp in pixels: at density 2 it is 120 px, so a refresh needs about 216 px of downward
     * finger travel.
     */
    private final int triggerHeight;
    private final int pullLoadDistance;
    private boolean enablePullLoad;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;
    private float downY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        triggerHeight = (int) (60 * density);
        pullLoadDistance = (int) (PULL_LOAD_DISTANCE * density);

        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // Starts at height 0, which hides the header; all pull feedback works by changing this
        // height.
        header.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, but it still counts in getCount and sits at position 0, which the touch
        // code relies on.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText("查看更多");
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight));
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Ends a refresh; a failed one leaves "刷新失败" showing for a moment. */
    public void stopRefresh(boolean success) {
        // Ignores calls when no refresh is running, so a repeated stop does nothing.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (success) {
            // refreshing is already false here, so setHeaderHeight also resets the label to the
            // pull prompt.
            setHeaderHeight(0);
        } else {
            headerText.setText("刷新失败");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the delay so that a refresh started in the meantime is
                    // not collapsed.
                    if (!refreshing) {
                        setHeaderHeight(0);
                    }
                }
            }, 800);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerText.setText("查看更多");
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        // Clamped so that upward moves never make the height negative.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        if (!refreshing) {
            headerText.setText(lp.height >= triggerHeight ? "松开刷新" : "下拉刷新");
        }
    }

    private void startRefresh() {
        // Set before the height change so setHeaderHeight leaves the label alone; the label is
        // then set to the busy text.
        refreshing = true;
        setHeaderHeight(triggerHeight);
        headerText.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private boolean atEnd() {
        // True only when there is at least one data row besides the header and footer, and the
        // last position, the footer, is visible.
        return getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 means this gesture's down event never reached here, so the first move starts
                // the tracking instead.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                    downY = lastY;
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerText.getLayoutParams().height;
                // Only at the top of the list; while the header is open, upward moves shrink it
                // too.
                if (!refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (dy / OFFSET_RADIO));
                    setSelection(0);
                }
                break;
            // Covers up, cancel and every other masked action, including a second finger going
            // down or up; each one ends the gesture.
            default:
                if (!refreshing) {
                    if (headerText.getLayoutParams().height >= triggerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // downY minus the current y is upward travel: at density 2, more than 100 px up
                // with the footer visible loads more.
                if (downY != -1 && downY - ev.getRawY() > pullLoadDistance && atEnd()) {
                    startLoadMore();
                }
                lastY = -1;
                downY = -1;
                break;
        }
        // Always passed on, so normal scrolling runs alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
