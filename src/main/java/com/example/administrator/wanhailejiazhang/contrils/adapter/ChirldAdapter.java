/*
 * Shows a list of child course records as rows, one chirld_item row for each record. getCount
 * sizes the list from the supplied records. getView reuses or inflates a row, fills in the lesson
 * and teacher names, and picks the status line from the remark. An empty remark shows a slice of
 * the start time in grey; any other remark shows an in-class label in green.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.Course_Activity;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldCourse;

import java.util.List;

public class ChirldAdapter extends BaseAdapter {

    private Context context;

    private List<ChirldCourse.DataBean> data;
    /**
     * Time slice cut from a lesson start time, written by getView and read back when the status
     * line is set.
     */
    String timeSlice;
    public ChirldAdapter(Course_Activity course_activity, List<ChirldCourse.DataBean> list) {
        this.context=course_activity;
        this.data=list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return data!=null? data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so asking the owning list for the item at a position
        // gives null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate;
        // Inflates chirld_item only when the list has no recycled row to offer; otherwise it
        // refills the row it was given.
        if (convertView==null) {
            inflate = View.inflate(context, R.layout.chirld_item, null);
        } else {
            inflate = convertView;
        }
        //获取控件
        ImageView img_pic = (ImageView) inflate.findViewById(R.id.img_pic);
        TextView tv_coursename = (TextView) inflate.findViewById(R.id.tv_coursename);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_course_name = (TextView) inflate.findViewById(R.id.tv_course_name);
        TextView tv_studing = (TextView) inflate.findViewById(R.id.tv_studing);

        ChirldCourse.DataBean dataBean = data.get(position);

        tv_coursename.setText(dataBean.getLessonName());//课程名称
        tv_name.setText(dataBean.getTeacherName());//教师的名字
        String lessonTimeStart = dataBean.getLessonTimeStart();
        // Example: a 19-character value shaped like "YYYY-MM-DD hh:mm:ss" gives substring(10, 16),
        // which is " hh:mm" with its leading space.
        if (lessonTimeStart.length()>13) {
            timeSlice = lessonTimeStart.substring(lessonTimeStart.length() - 9, lessonTimeStart.length() - 3);
        }
        if (dataBean.getRemark().equals(""))
        {
            tv_studing.setText(timeSlice);
            tv_studing.setTextColor(Color.parseColor("#666666"));
        } else {
            tv_studing.setText("上课中");
            tv_studing.setTextColor(Color.parseColor("#388E3C"));
        }
        return inflate;
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // android.database.Observable.unregisterObserver throws IllegalArgumentException on null,
        // so a null observer is skipped before the super call.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
