/*
 * Turns off all touch paging; pages change only through code such as setCurrentItem.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * mainActivity's pager. Its pages are switched only by the radio buttons below it, so swiping is off.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so the page's child views still receive every touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reporting the event as unhandled keeps ViewPager's drag logic from running.
        return false;
    }
}
