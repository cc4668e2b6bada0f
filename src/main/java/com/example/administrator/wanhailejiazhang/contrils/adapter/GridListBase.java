package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_siboke;

import java.util.List;

/**
 * The home page's grid of hot courses: picture and name of each course.
 */
public class GridListBase extends BaseAdapter {
    private Context context;
    private List<ViewVideo_siboke.DataBean> data;

    public GridListBase(Context context, List<ViewVideo_siboke.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate;
        if (convertView == null) {
            inflate = View.inflate(context, R.layout.hotcourse_grid_item, null);
        } else {
            inflate = convertView;
        }
        ImageView course_pic = (ImageView) inflate.findViewById(R.id.course_pic);
        TextView course_name = (TextView) inflate.findViewById(R.id.course_name);
        ViewVideo_siboke.DataBean dataBean = data.get(position);
        course_name.setText(dataBean.getCourseName());
        Glide.with(context).load("http://images.example/" + dataBean.getPicBigUrl()).into(course_pic);
        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
