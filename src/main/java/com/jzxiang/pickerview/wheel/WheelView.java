/*
 * Shows VISIBLE rows centred on currentItem. It asks the adapter for one view per row and colours
 * the middle row as selected. Calls to setCurrentItem, row taps through rowClick and vertical
 * drags in onTouchEvent all end in setCurrentItem. That method normalises the index, rebuilds
 * every row and notifies the changing listeners. Rows are rebuilt in place on each change rather
 * than scrolled, and each old row is offered back to the adapter as convertView. Until
 * setViewAdapter is called there are no items, so setCurrentItem and rebuild do nothing.
 */
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;
import com.jzxiang.pickerview.config.Pickerconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询器: shows VISIBLE rows of a WheelViewAdapter with the current item in the middle.
 * Dragging moves the wheel one item per row height; tapping a row selects it.
 */
public class WheelView extends LinearLayout {
    /**
     * An odd count keeps a single centre row: VISIBLE / 2 = 2 rows above the current item and 2
     * below.
     */
    private static final int VISIBLE = 5;
    private static final int ROW_DP = 40;

    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private final int touchSlop;
    private final int rowHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final OnClickListener rowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setCurrentItem((Integer) v.getTag());
        }
    };

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Row height is fixed in whole pixels, so 40 dp at density 2.75 gives 110 px. Drag steps
        // in onTouchEvent divide by this same value.
        rowHeight = (int) (ROW_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Keeps the old selection inside the new adapter's range and notifies no listener. With
        // zero items, Math.min gives -1 and Math.max lifts it to 0.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Selects an item: a cyclic wheel wraps the index, any other clamps it to the items.
     * The changing listeners hear of every change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The cyclic branch adds count before the second modulo so negative indices wrap into
        // range. With 12 items, -1 becomes (-1 + 12) % 12 = 11 and 13 becomes 1. A non-cyclic
        // wheel clamps, so over-scrolling stops at the ends.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners fire only on a real change, after the rows are rebuilt, and receive the old
        // and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void rebuild() {
        if (adapter == null) {
            return;
        }
        int count = getItemsCount();
        Pickerconfig config = adapter.getConfig();
        for (int row = 0; row < VISIBLE; row++) {
            // Rows 0..4 show currentItem-2 to currentItem+2. With current item 0 these are -2, -1,
            // 0, 1, 2, and on a non-cyclic wheel the two negative ones become empty header rows.
            int index = currentItem + row - VISIBLE / 2;
            // The count > 0 check keeps the modulo from dividing by zero.
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View old = row < getChildCount() ? getChildAt(row) : null;
            boolean item = index >= 0 && index < count;
            View view = item ? adapter.getItem(index, old, this) : adapter.getEmptyItem(old, this);
            // A child is swapped only when the adapter returns a different view. Removing the old
            // one first keeps the child index equal to the row number.
            if (view != old) {
                if (old != null) {
                    removeViewAt(row);
                }
                addView(view, row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            // The tag holds the adapter index that rowClick selects. An empty row loses its tag,
            // listener and clickability, even when it reuses a view that was an item before.
            view.setTag(item ? index : null);
            view.setOnClickListener(item ? rowClick : null);
            view.setClickable(item);
            // Only TextView rows are recoloured. This step needs adapter.getConfig() to be
            // non-null whenever a row is a TextView.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(row == VISIBLE / 2 ? config.mWheelTVSelectorColor : config.mWheelTVNormalColor);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // The wheel takes the gesture from the rows only after a move passes the touch slop, so
        // short taps still reach rowClick. lastY is recorded on DOWN here because the DOWN event
        // itself goes to the child.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dragging up by a row shows the next item
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    // The int cast truncates, so the leftover distance carries over. With
                    // rowHeight 110, a 250 px upward drag gives 2 steps and moves lastY by 220,
                    // leaving 30 px for the next move.
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                // Once the wheel is dragging, ancestors such as a scrolling parent cannot take the
                // gesture away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning true for every action, DOWN included, keeps the following events of the
        // gesture coming to this view.
        return true;
    }
}
