/*
 * Shows a list of children as rows of the R.layout.item layout. Each row has an avatar, which
 * Glide loads from the bean's avatar address, and a nickname. A null list counts as empty. Rows
 * are reused through convertView, so getView sets the divider's visibility on every bind rather
 * than only when it changes.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.informationActivity;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;

import java.util.List;

public class MychileAdapter extends BaseAdapter {
    private Context context;
    private List<ChirldBean.DataBean> dataList;

    public MychileAdapter(informationActivity informationActivity, List<ChirldBean.DataBean> data) {
        this.context = informationActivity;
        this.dataList = data;
    }


    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so a caller that needs
        // the bean reads it from the list it passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item, null);
        } else {
            view = convertView;
        }
        TextView sing = (TextView) view.findViewById(R.id.sing);
        CircleImageView img_head = (CircleImageView) view.findViewById(R.id.img_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        // The divider is hidden only on the last row. With 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE. Both branches are needed because a recycled row can still
        // carry GONE from when it was the last row.
        ChirldBean.DataBean dataBean = dataList.get(position);
        //隐藏掉最后一个的
        if (position == (dataList.size() - 1)) {
            sing.setVisibility(View.GONE);
        } else {
            sing.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(dataBean.getAvatar()).into(img_head);

        tv_name.setText(dataBean.getNickName());

        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
     // BaseAdapter's observable throws IllegalArgumentException for a null observer, so a null is
     // ignored here and only a real observer reaches super.
     if(observer!=null){
         super.unregisterDataSetObserver(observer);
     }

    }
}
