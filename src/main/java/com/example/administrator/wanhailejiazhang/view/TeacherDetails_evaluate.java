/*
 * Builds a teacher-detail page of evaluations: the layout's RecyclerView gets a
 * TeacherDetails_adapter built from the Course_evaluatebean, plus a vertical LinearLayoutManager.
 * initView, findView and iniData run the whole setup in one chain.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherDetails_adapter;
import com.example.administrator.wanhailejiazhang.model.bean.Course_evaluatebean;

public class TeacherDetails_evaluate extends TeacherDetails_basePager {

    private Course_evaluatebean course_evaluatebean;

    public TeacherDetails_evaluate(Context context, Course_evaluatebean course_evaluatebean) {
        super(context);
        this.context=context;
        this.course_evaluatebean=course_evaluatebean;

        // The base constructor's earlier initView call ran before course_evaluatebean was
        // assigned. This repeat rebuilds view and recycle using the bean that was passed in.
        view = initView();
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.teacher_evaluate, null);
        findView(view);
        return view;
    }

    private void findView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        iniData();
    }

    private void iniData() {
        TeacherDetails_adapter teacherDetails_adapter = new TeacherDetails_adapter(context,course_evaluatebean);
        recycle.setAdapter(teacherDetails_adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(layoutManager);

    }

    /**
     * This field has no initializer, so the value set while the base constructor runs is not reset
     * when this subclass's fields are initialized.
     */
    private RecyclerView recycle;
}
