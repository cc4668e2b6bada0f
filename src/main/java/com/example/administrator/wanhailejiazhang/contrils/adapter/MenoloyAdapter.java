/*
 * Shows time records as rows, one menoloy_item row per record, with the record name and a
 * shortened creation time. Times longer than 10 characters are cut to their last eight characters;
 * shorter ones are shown in full.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.TiempBean;

import java.util.ArrayList;

public class MenoloyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TiempBean.TimeBeanBean> tiempBean_list;
    /**
     * The time text chosen in the latest getView call.
     */
    private String timeText;
    public MenoloyAdapter(Context context, ArrayList<TiempBean.TimeBeanBean> time_list) {
        this.context=context;
        this.tiempBean_list=time_list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return tiempBean_list!=null? tiempBean_list.size():0;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed: every position returns null and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate;
        // Inflates a new row only when the list has none to recycle.
        if (convertView==null){
            inflate = View.inflate(context, R.layout.menoloy_item,null);
        }else {
            inflate = convertView;
        }
        //加载的是集合中地年第几个
        TiempBean.TimeBeanBean timeBeanBean = tiempBean_list.get(position);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        tv_name.setText(timeBeanBean.getRecordName());
        String createTime = timeBeanBean.getCreateTime();
        // Example: a 19-character value shaped like "YYYY-MM-DD hh:mm:ss" gives substring(11, 19),
        // which is "hh:mm:ss". A value of 10 characters or fewer, such as a bare date, is kept
        // whole.
        if (createTime.length()>10){
            //截取可用的时间段
            timeText = createTime.substring(createTime.length() - 8, createTime.length());
        } else {
            timeText = createTime;
        }
        tv_time.setText(timeText);
        return inflate;
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer would make Observable.unregisterObserver throw IllegalArgumentException,
        // so it is skipped.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
