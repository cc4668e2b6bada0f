/*
 * Binds collected-teacher rows, one collevtion_teacherlist_item row per teacher bean. getView
 * writes the teacher's real name, subject and description. Glide loads the head picture into the
 * round image view, with a default user drawable shown while it loads. It finishes by showing the
 * collect count as a number of students. Like the other list adapters here, it has no item objects
 * and only reuses the row view the list passes in.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.CoolectionTeacher;

import java.util.ArrayList;

public class Collection_teacherAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CoolectionTeacher.DataBean.TeachersBean> teacherbeanlist;

    /**
     * Public, and holds the row view most recently returned by getView; the other widget fields
     * are likewise rebound on each call.
     */
    public View inflate;
    private CircleImageView teacherHead;
    private TextView teachername;
    private TextView teacherCourse;
    private TextView courseDetel;
    public Collection_teacherAdapter(Context context, ArrayList<CoolectionTeacher.DataBean.TeachersBean> datalist) {
        this.context=context;
        teacherbeanlist = datalist;
    }

    @Override
    public int getCount() {
        // Returns zero when no list was given, so getView is never asked for a row.
        return teacherbeanlist!=null?teacherbeanlist.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Every position maps to a null item and id 0, so the list cannot tell rows apart by id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // A new row is inflated only when the list has none to recycle.
            inflate = View.inflate(context, R.layout.collevtion_teacherlist_item,null);
        }else {
            inflate = convertView;
        }
        //加载的是集合中地年第几个
        CoolectionTeacher.DataBean.TeachersBean teachersBean = teacherbeanlist.get(position);
        teacherHead = (CircleImageView) inflate.findViewById(R.id.teacher_head);
        teachername = (TextView) inflate.findViewById(R.id.teachername);
        teacherCourse = (TextView) inflate.findViewById(R.id.teacher_course);
        courseDetel = (TextView) inflate.findViewById(R.id.course_detel);
        LinearLayout numeral_star = (LinearLayout) inflate.findViewById(R.id.start_number);
        TextView  number_collection= (TextView) inflate.findViewById(R.id.number_collection);

        teachername.setText(teachersBean.getRealName());
        teacherCourse.setText(teachersBean.getSubjectName());

        //老师的简介
        courseDetel.setText(teachersBean.getTeacherDec());
        //老师的头像
        Glide.with(context).load(teachersBean.getHeadPic()).placeholder(R.drawable.user_au).into(teacherHead);
        if (teachersBean.getTeachingStuNum()!=0){
            for (int i=0;i<teachersBean.getTeachingStuNum();i++){
            }
        }
        // The number shown here comes from getCollectNum, with the suffix "名学生" (students).
        number_collection.setText(teachersBean.getCollectNum()+"名学生");
        return inflate;
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer would make Observable.unregisterObserver throw IllegalArgumentException,
        // so it is ignored.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
