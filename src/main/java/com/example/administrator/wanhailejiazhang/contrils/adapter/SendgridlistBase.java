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
import com.example.administrator.wanhailejiazhang.model.bean.MobleHotCourse;

import java.util.List;

/**
 * Hot articles (home page and ClassroomActivity): picture, title and date of each article.
 */
public class SendgridlistBase extends BaseAdapter {
    private Context context;
    private List<MobleHotCourse.DataBean> data;

    public SendgridlistBase(Context context, List<MobleHotCourse.DataBean> data) {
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
            inflate = View.inflate(context, R.layout.hotarticle_item, null);
        } else {
            inflate = convertView;
        }
        ImageView article_pic = (ImageView) inflate.findViewById(R.id.article_pic);
        TextView article_title = (TextView) inflate.findViewById(R.id.article_title);
        TextView article_time = (TextView) inflate.findViewById(R.id.article_time);
        MobleHotCourse.DataBean dataBean = data.get(position);
        article_title.setText(dataBean.getTitle());
        article_time.setText(dataBean.getCreateTime());
        Glide.with(context).load(dataBean.getPicUrl()).into(article_pic);
        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
