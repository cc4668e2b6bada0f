/*
 * Fills collected-course rows, one collevtion_studentlist_item row per course bean. For each
 * course, getView writes the teacher name, grade name and course name. It then lights a row of
 * star images up to the course's sort number and shows how many people collected the course. The
 * widget fields are reassigned on every getView call, so they always point at the row bound last.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.CoolectionCourse;

import java.util.ArrayList;
import java.util.List;

public class Collection_studentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public, and holds the row view most recently returned by getView.
     */
    public View inflate;
    private List<CoolectionCourse.DataBean.CoursesBean> datalist;
    private TextView teacherName;
    private TextView courseName;
    private LinearLayout courseNumbeber;
    private TextView collectionAll;

    public Collection_studentAdapter(Context context, ArrayList<CoolectionCourse.DataBean.CoursesBean> coursesarraylist) {
        this.context = context;
        this.datalist = coursesarraylist;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed: every position returns null and item id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; a reused row gets all of its text and
            // stars rewritten below.
            inflate = View.inflate(context, R.layout.collevtion_studentlist_item, null);
        } else {
            inflate = convertView;
        }
        //加载的是集合中地年第几个
        CoolectionCourse.DataBean.CoursesBean coursesBean = datalist.get(position);
        teacherName = (TextView) inflate.findViewById(R.id.teacher_name);
        courseName = (TextView) inflate.findViewById(R.id.course_name);
        courseNumbeber = (LinearLayout) inflate.findViewById(R.id.course_numbeber);
        collectionAll = (TextView) inflate.findViewById(R.id.collection_all);
        TextView course_detal = (TextView) inflate.findViewById(R.id.course_detal);

        teacherName.setText(coursesBean.getTeacherName());
        courseName.setText(coursesBean.getTeacherGradeName());
        //课程详细
        course_detal.setText(coursesBean.getCourseName());
        // The star count comes from the layout's children, not from the data, and each child must
        // be an ImageView or the cast fails. Example: five stars with getSortNum() of 3 light
        // children 0 to 2 and dim children 3 and 4.
        for (int i = 0; i < courseNumbeber.getChildCount(); i++) {
            //点亮星星, 其余熄灭
            ((ImageView) courseNumbeber.getChildAt(i)).setImageResource(i < coursesBean.getSortNum() ? R.drawable.icon_star_pre_shoucang : R.drawable.icon_star_nor);
        }
        //课程收藏人数
        collectionAll.setText(coursesBean.getCollectNum()+"人收藏");
        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Observable.unregisterObserver rejects null with IllegalArgumentException, so null is
        // filtered out here.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
