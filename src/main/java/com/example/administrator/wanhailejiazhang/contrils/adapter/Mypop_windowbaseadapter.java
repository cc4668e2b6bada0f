/*
 * Shows child entries from ChirldBean.DataBean as rows of avatar plus nickname in the
 * poppingwin_item2 layout. A null list counts as empty, and the list is kept by reference.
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
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;

import java.util.List;

public class Mypop_windowbaseadapter extends BaseAdapter {
    private List<ChirldBean.DataBean> data;
    private Context context;

    public Mypop_windowbaseadapter(Context mchildcontext, List<ChirldBean.DataBean> data) {

        this.context = mchildcontext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView==null){
            view=View.inflate(context, R.layout.poppingwin_item2,null);
        }else {
            view=convertView;
        }
        CircleImageView img_pic = (CircleImageView) view.findViewById(R.id.img_pic);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView line = (TextView) view.findViewById(R.id.line);
        // The divider is hidden only at the fixed position 2, whatever the list size; with 3 items
        // that is the last row. Both branches set the visibility because a recycled row can arrive
        // with the divider hidden.
        if(position==2){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
//准备数据
        ChirldBean.DataBean dataBean = data.get(position);
        // Glide loads the avatar address into the round image view.
        Glide.with(context).load(dataBean.getAvatar()).into(img_pic);
        tv_name.setText(dataBean.getNickName());
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer would make the base observable throw, so it is skipped.
        if(observer!=null){
            super.unregisterDataSetObserver(observer);

        }

    }
}
