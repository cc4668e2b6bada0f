/*
 * Builds a teacher-detail page that shows a vertical RecyclerView filled by
 * TeacherDetail_articleAdapter from the teacherDec string passed to the constructor. initView
 * inflates the layout, and iniData attaches the adapter afterwards, once teacherDec is stored.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherDetail_articleAdapter;

public class TeacherDetails_article extends TeacherDetails_basePager {
    private RecyclerView teacherCouseRecycleview;
    private String teacherDec;

    public TeacherDetails_article(Context context,String teacherDec) {
        super(context);
        this.teacherDec = teacherDec;
        this.context=context;
        // The base constructor already called initView before teacherDec was set. This second call
        // replaces view and the RecyclerView field, and iniData then wires the adapter into the
        // view that is kept.
        view = initView();
        iniData();
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.teacher_artails, null);
        teacherCouseRecycleview= (RecyclerView) view.findViewById(R.id.teacher_couse_recycleview);
        return view;
    }


    private void iniData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        teacherCouseRecycleview.setLayoutManager(layoutManager);
        TeacherDetail_articleAdapter detailsAdapter = new TeacherDetail_articleAdapter(context,teacherDec);
        teacherCouseRecycleview.setAdapter(detailsAdapter);
    }
}
