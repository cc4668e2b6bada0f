/*
 * Builds the course-introduction page: a vertical RecyclerView whose TeacherDetail_articleAdapter
 * is built from the teacherDec text.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherDetail_articleAdapter;
import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;

public class Course_Introduction extends CourseDetails_base {


    private RecyclerView teacherCouseRecycleview;
    private String teacherDec;

    public Course_Introduction(Context context,String teacherDec) {
        super(context);
        this.teacherDec = teacherDec;
        this.context=context;
        // The view must be inflated before iniData runs, because iniData uses
        // teacherCouseRecycleview and only initView assigns it; teacherDec is stored first so that
        // the adapter receives it.
        view =initView();
        iniData();
    }

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.teacher_artails, null);
        teacherCouseRecycleview = (RecyclerView) inflate.findViewById(R.id.teacher_couse_recycleview);
        return inflate;
    }
    private void iniData(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        teacherCouseRecycleview.setLayoutManager(linearLayoutManager);
        TeacherDetail_articleAdapter teacherDetail_articleAdapter=new TeacherDetail_articleAdapter(context,teacherDec);
        teacherCouseRecycleview.setAdapter(teacherDetail_articleAdapter);

    }


}
