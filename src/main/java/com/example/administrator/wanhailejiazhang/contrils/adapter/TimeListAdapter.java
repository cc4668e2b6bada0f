/*
 * Renders one group of timeline records as list rows. Position 0 becomes a header that shows that
 * entry's recordName. Every later position becomes a record row with its name, the time part of
 * its createTime and a pay label whose visibility depends on the record type and status. Rows are
 * built from the list passed to the constructor, which the adapter only reads.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.TiempBean;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;

import java.util.ArrayList;
import java.util.List;

public class TimeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries of one group with the header first. It may be null, and then the adapter reports no
     * rows.
     */
    private List<TiempBean.TimeBeanBean> list;
    /**
     * This field and substring are scratch holders shared across getView calls. Each call
     * overwrites them before use, so no row depends on another row's values.
     */
    private TiempBean.TimeBeanBean timeBeanBean;
    private String substring;
    private order_Details order_details;
    private ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> lecturesBeans;

    public TimeListAdapter(Context context, List<TiempBean.TimeBeanBean> timeBean_list) {
        this.context = context;
        this.list = timeBean_list;
        order_details = new order_Details();
        lecturesBeans = new ArrayList<>();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped so they never reach the base class, whose observable rejects
        // null with an exception.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Each call inflates a fresh row and ignores convertView, so a header layout is never handed
     * back for a record position or the reverse.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextView tiem, text_name,tv_pay,tv_logtime;
        ImageView time_yuan, time_shu;
        TextView tv_time;
        View inflate;
        // the first entry is the group header
        if (position == 0) {
            inflate = View.inflate(context, R.layout.head_ls, null);
            tv_time = (TextView) inflate.findViewById(R.id.tv_time);
            tv_time.setText(list.get(position).getRecordName());
        } else {
            inflate = View.inflate(context, R.layout.mycourse_loaditemteo, null);
            tiem = (TextView) inflate.findViewById(R.id.tiem);
            time_yuan = (ImageView) inflate.findViewById(R.id.time_yuan);
            text_name = (TextView) inflate.findViewById(R.id.text_name);
            time_shu = (ImageView) inflate.findViewById(R.id.time_shu);
            tv_pay = (TextView) inflate.findViewById(R.id.tv_pay);
            tv_logtime = (TextView) inflate.findViewById(R.id.tv_logtime);
            timeBeanBean = list.get(position);
            text_name.setText(timeBeanBean.getRecordName());
            String createTime = timeBeanBean.getCreateTime();
            // Long timestamps keep only their last 8 characters, so a 19-character createTime
            // keeps indexes 11 to 18. A value of 10 characters or fewer is shown whole.
            if (createTime.length() > 10) {
                 substring = createTime.substring(createTime.length() - 8, createTime.length());
            } else {
                 substring = createTime;
            }
            tiem.setText(substring);
            String type = timeBeanBean.getType();
            // type holds the record's "type" key. VIDEO also shows the course length in minutes,
            // ORDER may show the pay label, and every other value hides it.
            switch (type) {
                case "VIDEO":
                    timeBeanBean.getLectureId();
                    timeBeanBean.getCourseId();
                    tv_pay.setVisibility(View.GONE);
                    tv_logtime.setText("课程的时长: "+timeBeanBean.getCourseTime()+"分钟");
                    break;
                case "CYC":

                    tv_pay.setVisibility(View.GONE);
                    break;
                case "FACE":
                    tv_pay.setVisibility(View.GONE);
                    break;
                case "WRONG":
                    tv_pay.setVisibility(View.GONE);
                    break;
                case "ORDER":
                    // The pay label appears only when status equals this literal, and any other
                    // status hides it.
                    if(timeBeanBean.getStatus().equals("待付款")){
                        tv_pay.setText("付");
                        tv_pay.setVisibility(View.VISIBLE);
                    }else {
                        tv_pay.setVisibility(View.GONE);
                    }
                    break;
                default:
                    tv_pay.setVisibility(View.GONE);
                    break;
            }

        }
        return inflate;
    }


}
