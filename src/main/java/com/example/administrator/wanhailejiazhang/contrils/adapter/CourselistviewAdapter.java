package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

import java.util.ArrayList;

/**
 * submitActivity's list: the names of the scopes the paper was drawn from.
 */
public class CourselistviewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;

    public CourselistviewAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate;
        if (convertView == null) {
            inflate = View.inflate(context, R.layout.submit_scope_item, null);
        } else {
            inflate = convertView;
        }
        TextView scope_name = (TextView) inflate.findViewById(R.id.scope_name);
        scope_name.setText(list.get(position));
        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
