/*
 * Binds course data beans to hotcourse_grid_item cells, setting the name text and loading the
 * picture with Glide into the cell's ImageView.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_siboke;

import java.util.List;

/**
 * The home page's grid of hot courses: picture and name of each course.
 */
public class GridListBase extends CommonBaseAdapter<ViewVideo_siboke.DataBean> {

    public GridListBase(Context context, List<ViewVideo_siboke.DataBean> data) {
        super(context, data, R.layout.hotcourse_grid_item);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        ViewVideo_siboke.DataBean dataBean = data.get(position);
        holder.setText(R.id.course_name, dataBean.getCourseName());
        // getPicBigUrl is used as a path appended to a fixed image host, unlike SendgridlistBase,
        // which loads its URL as given; Glide loads asynchronously into the recycled ImageView.
        Glide.with(context).load("http://images.example/" + dataBean.getPicBigUrl()).into((ImageView) holder.getView(R.id.course_pic));
    }
}
