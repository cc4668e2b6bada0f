/*
 * Adds nothing of its own; the constructor passes through to MyViewPager, whose touch handling
 * keeps swipes from moving pages.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * errorTestActivity's pager of questions. It is moved only by the left and right buttons, which
 * keep it within the questions, so swiping is off, as on mainActivity's pager.
 */
public class MyTestViewPager extends MyViewPager {
    public MyTestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
