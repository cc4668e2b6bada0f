/*
 * Shows Siboke entries in the same courserecycle_item row used for courses. Each row holds the
 * teacher's avatar, name, city, grade and subject, and the course's name, description and price.
 * No click listener is set, so rows only display data. The list is kept by reference, and a null
 * list counts as empty.
 */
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
import com.example.administrator.wanhailejiazhang.contrils.microvideoActivity;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.Siboke;

import java.util.ArrayList;
import java.util.List;

public class MymoreSibokeAdapter extends BaseAdapter {
    private Context conext;
    private List<Siboke.DataBean> data;

    public MymoreSibokeAdapter(microvideoActivity microvideoActivity, ArrayList<Siboke.DataBean> data_all) {

        this.conext = microvideoActivity;
        this.data = data_all;

    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position; callers keep their own
        // list.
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
            // Every text set below is overwritten on each call, so reused rows show only the
            // current entry.
            view = View.inflate(conext, R.layout.courserecycle_item,null);
        } else {
            view=convertView;
        }

        //头像
        CircleImageView headpic = (CircleImageView) view.findViewById(R.id.headpic);
        //老师姓名
        TextView teachername = (TextView) view.findViewById(R.id.teachername);
        //性别
        ImageView sex = (ImageView) view.findViewById(R.id.sex);
        //老师地址
        TextView dizhi = (TextView) view.findViewById(R.id.teacher_dizhi);
        //年级
        TextView grade = (TextView) view.findViewById(R.id.grade);
        //科目
        TextView subjectName = (TextView) view.findViewById(R.id.subject_name);
        //课程名字
        TextView courseName = (TextView) view.findViewById(R.id.courseName);
        //课程价格
        TextView price = (TextView) view.findViewById(R.id.price);
        //课程介绍
        TextView courseDes = (TextView) view.findViewById(R.id.courseDes);
        // Course fields come from the entry, and the teacher fields from the teacher object nested
        // in it.
        Siboke.DataBean dataBean = data.get(position);
        Siboke.DataBean.TeacherBean teacherBean = dataBean.getTeacher();
        courseDes.setText(dataBean.getCourseDes());
        grade.setText(teacherBean.getGradeName());
        // A yen sign goes in front of the raw price, so 99 shows as "￥99".
        price.setText("￥"+ dataBean.getOriginalPrice());
        subjectName.setText(teacherBean.getSubjectName());
        courseName.setText(dataBean.getCourseName());
        dizhi.setText(teacherBean.getCityName());
        teachername.setText(teacherBean.getRealName());
        // The user_au drawable shows until the head picture has loaded.
        Glide.with(conext).load(teacherBean.getHeadPic()).placeholder(R.drawable.user_au).into(headpic);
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
