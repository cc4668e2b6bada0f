/*
 * Builds a teacher-detail page that lists the teacher's courses in a vertical RecyclerView fed by
 * TeacherDetailsAdapter. initView inflates the layout and immediately calls initData, so the
 * adapter is built from whatever teacherCourses holds at that moment.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherDetailsAdapter;
import com.example.administrator.wanhailejiazhang.model.bean.TEacherDetails;

import java.util.List;

public class TeacherDetails_course extends TeacherDetails_basePager {
    private RecyclerView teacher_couse_recycleview;
    private List<TEacherDetails.DataBean.TeacherCoursesBean> teacherCourses;

    public TeacherDetails_course(Context context, List<TEacherDetails.DataBean.TeacherCoursesBean> teacherCourses) {
        super(context);
        this.teacherCourses=teacherCourses;
        // During super(context), initView already ran while teacherCourses was still unassigned.
        // Calling it again here builds the kept view with an adapter over the list that was passed
        // in.
        view = initView();
    }
    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.teacherdetails_course_item, null);
        teacher_couse_recycleview= (RecyclerView) view.findViewById(R.id.teacher_couse_recycleview);
        initData();
        return view;
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        teacher_couse_recycleview.setLayoutManager(layoutManager);
        TeacherDetailsAdapter detailsAdapter = new TeacherDetailsAdapter(context,teacherCourses);
        teacher_couse_recycleview.setAdapter(detailsAdapter);
    }
}
