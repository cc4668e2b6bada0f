/*
 * Changes only height measuring; the width spec is passed through unchanged.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures all its rows, for grids placed inside a scroll view.
 */
public class MyGidleView extends GridView {
    public MyGidleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 (536870911) is the
        // largest size that fits; AT_MOST lets every row be laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
