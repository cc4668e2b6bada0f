/*
 * Paints a one-pixel light grey divider below every row: getItemOffsets reserves that pixel and
 * onDraw fills it, so both must keep the same height.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px grey line under each row of a vertical RecyclerView.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public DividerDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Filling from child.getBottom() to one pixel lower covers the reserved gap; with a
            // parent 400 wide and 16 padding per side, each line runs from x 16 to 384.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
