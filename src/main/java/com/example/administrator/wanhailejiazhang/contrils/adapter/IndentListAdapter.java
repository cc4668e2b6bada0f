/*
 * Lists orders, one indentlist_item row per order bean. getView writes the course name and teacher
 * name, loads the head picture with Glide, and shows the order time. The price is shown cut to at
 * most two digits after the decimal point and prefixed with ￥. The pay status code is mapped to a
 * purchased or unpaid label. All widget fields are overwritten on every getView call and point at
 * the last row bound.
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
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.Indentbean;

import java.util.List;

public class IndentListAdapter extends BaseAdapter {

    private View inflate;
    private Context context;
    private List<Indentbean.DataBean> data;
    private TextView coursename;
    private TextView payPrice;
    /**
     * The formatted price from the most recent getView call.
     */
    private String priceText;
    private CircleImageView head;
    private TextView teachername;
    private TextView creattime;
    private TextView payStatue;

    public IndentListAdapter(Context context, List<Indentbean.DataBean> list) {
            this.context=context;
            this.data=list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return data!=null? data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed: null item and id 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       // Inflates only when the list has no recycled row to hand back.
       if (convertView==null){
           inflate = View.inflate(context, R.layout.indentlist_item,null);
       }else
       {
        inflate = convertView;
       }
        Indentbean.DataBean dataBean = data.get(position);
        //课程的名称
        coursename = (TextView) inflate    .findViewById(R.id.coursename);
        payPrice    = (TextView) inflate.findViewById(R.id.pay_price);
        //头像
        head       = (CircleImageView) inflate.findViewById(R.id.head);
        //老师的名字
        teachername= (TextView) inflate   .findViewById(R.id.teachername);
        creattime       = (TextView) inflate   .findViewById(R.id.creattime);
        payStatue      = (TextView) inflate   .findViewById(R.id.pay_statue);
        coursename.setText(dataBean.getCourseName());
        //金额
        String price = dataBean.getPayPrice()+"";
        //最多保留两位小数
        if (price.length()>price.indexOf(".")+3){
            priceText = price.substring(0,price.indexOf(".")+3);
        }else {
            priceText =price;
        }
        payPrice.setText("￥"+priceText);
        //日期
        creattime.setText(dataBean.getOrderTime());
        teachername.setText(dataBean.getRealName());
        // Glide shows user_au until the head picture loads into the round image view.
        Glide.with(context).load(dataBean.getHeadPic()).placeholder(R.drawable.user_au) .into(head);
        //支付状态
        switch (dataBean.getPayStatus()) {
            // "PAY_SUCCESS" is shown as 已购买 (purchased).
            case "PAY_SUCCESS":
                payStatue.setText("已购买");
                break;
            // "PAY_NON" is shown as 未支付 (not paid).
            case "PAY_NON":
                payStatue.setText("未支付");

                break;
            // Any other status code leaves the status text as the row already had it.
            default:
                break;
        }
        return inflate;
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Observable.unregisterObserver throws IllegalArgumentException for null, so null is
        // dropped here.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
