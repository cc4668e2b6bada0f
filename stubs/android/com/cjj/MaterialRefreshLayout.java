// Stand-in for the material refresh layout library (com.cjj): a FrameLayout around one content view.
// Pulling down while the content is at its top drags it along; letting go past the trigger distance
// holds it there and calls MaterialRefreshListener.onRefresh until finishRefresh. No header is drawn.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float trigger;
    private MaterialRefreshListener listener;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 70 * getResources().getDisplayMetrics().density;
    }

    /** Chooses the header's look; the stand-in draws no header, so there is nothing to change. */
    public void setSunStyle(boolean sunStyle) {
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        if (getChildCount() > 0) {
            getChildAt(0).animate().translationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        if (refreshing || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationY(Math.min(Math.max(dy, 0) / 2, trigger * 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && content.getTranslationY() >= trigger) {
                    refreshing = true;
                    content.setTranslationY(trigger);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    content.animate().translationY(0);
                }
                dragging = false;
                break;
        }
    }
}
