package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * errorTestActivity's pager of questions. It is moved only by the left and right buttons, which
 * keep it within the questions, so swiping is off.
 */
public class MyTestViewPager extends ViewPager {
    public MyTestViewPager(Context context) {
        super(context);
    }

    public MyTestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
