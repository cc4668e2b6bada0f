/*
 * Shows a course's evaluations in a vertical list driven by CourseDetails_adapter, with its flag
 * argument set to true.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.CourseDetails_adapter;
import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;
import com.example.administrator.wanhailejiazhang.model.bean.Course_evaluatebean;

public class Course_evaluate extends CourseDetails_base {
    private Course_evaluatebean course_evaluatebean;
    private RecyclerView xuanzerecycle;
    private RecyclerView recycle;

    public Course_evaluate(Context context, Course_evaluatebean course_evaluatebean) {
        super(context);
        // The bean is stored before inidata, which hands it to the adapter. Only findView, called
        // from initView, assigns recycle, so the view must already be inflated when inidata runs.
        this.course_evaluatebean = course_evaluatebean;
        String startNumber = course_evaluatebean.getStartNumber();
        inidata();
    }

    private void inidata() {
       CourseDetails_adapter courseDetails_adapter=new CourseDetails_adapter(context,course_evaluatebean,true);
       recycle.setAdapter(courseDetails_adapter);
       LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
       recycle.setLayoutManager(linearLayoutManager);
    }

    @Override
    public View initView() {
        // Inflates the course_evaluate layout and looks up the list; the adapter and layout
        // manager are attached later, in inidata.
        View inflate = View.inflate(context, R.layout.course_evaluate, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View inflate) {
        recycle = (RecyclerView) inflate.findViewById(R.id.recycle);
    }
}
