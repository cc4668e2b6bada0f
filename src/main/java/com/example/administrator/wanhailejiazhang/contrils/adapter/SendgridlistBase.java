/*
 * Binds article beans to hotarticle_item rows: the title and creation time as text, and the
 * picture loaded by Glide.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;
import com.example.administrator.wanhailejiazhang.model.bean.MobleHotCourse;

import java.util.List;

/**
 * Hot articles (home page and ClassroomActivity): picture, title and date of each article.
 */
public class SendgridlistBase extends CommonBaseAdapter<MobleHotCourse.DataBean> {

    public SendgridlistBase(Context context, List<MobleHotCourse.DataBean> data) {
        super(context, data, R.layout.hotarticle_item);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        MobleHotCourse.DataBean dataBean = data.get(position);
        // setText returns the holder, so both texts are set in one chain.
        holder.setText(R.id.article_title, dataBean.getTitle())
                .setText(R.id.article_time, dataBean.getCreateTime());
        // getPicUrl is loaded as given, with no host prefix.
        Glide.with(context).load(dataBean.getPicUrl()).into((ImageView) holder.getView(R.id.article_pic));
    }
}
