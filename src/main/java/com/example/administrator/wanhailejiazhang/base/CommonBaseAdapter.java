/*
 * Base for list adapters in which subclasses only implement convert: getView gets a recycled or
 * newly inflated row through ViewHolder, then convert fills it for the position.
 */
package com.example.administrator.wanhailejiazhang.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over data, each row inflated from layoutId and filled by convert.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    protected int layoutId;

    public CommonBaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null data list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        // convert runs on every bind, including recycled rows, so it must set every view it uses.
        convert(holder, position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position);
}
