/*
 * Creates a LinearLayoutManager with a given orientation and reverse flag; the subclass only
 * forwards its arguments to super and overrides no measuring or layout step itself.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists inside a scroll view: with a wrap_content height the
 * RecyclerView is measured to hold all its rows (auto-measure).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
