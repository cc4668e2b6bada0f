/*
 * Sets per-item offsets for a RecyclerView, using the adapter's item count to find the last
 * position.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels before each item of a horizontal list, and after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final RecyclerView.Adapter adapter;

    public SpaceItemDecoration(Context context, int space, RecyclerView.Adapter adapter) {
        this.space = space;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(space, 0, 0, 0);
        // With 3 items and space 10, every item gets 10 on its left and only item 2 also gets 10
        // on its right, so the outer gaps match the inner ones.
        if (pos == adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
