/*
 * Binds a list of strings to submit_scope_item rows, one string per row set into scope_name; all
 * inflating and recycling is done by CommonBaseAdapter.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;

import java.util.ArrayList;

/**
 * submitActivity's list: the names of the scopes the paper was drawn from.
 */
public class CourselistviewAdapter extends CommonBaseAdapter<String> {

    public CourselistviewAdapter(Context context, ArrayList<String> list) {
        // The layout id is fixed here, so callers pass only the context and the list.
        super(context, list, R.layout.submit_scope_item);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        holder.setText(R.id.scope_name, data.get(position));
    }
}
