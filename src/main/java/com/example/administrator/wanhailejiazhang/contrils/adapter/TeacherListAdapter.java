/*
 * Shows at most the first three of a teacher's courses as rows that display the course name. A
 * recycled row is reused when the list widget supplies one.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommond;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter {
    /**
     * Holds the row that getView returned most recently, and each call overwrites it.
     */
    private View inflate;
    private Context context;
    private List<Teacherrecommond.DataBean.TeacherCoursesBean> teacherCourses;

    public TeacherListAdapter(Context context, List<Teacherrecommond.DataBean.TeacherCoursesBean> teacherCourses) {
        this.context = context;
        this.teacherCourses = teacherCourses;
    }

    @Override
    public int getCount() {
        // The count is capped at three: 5 courses show 3, 2 courses show 2, and a null list shows
        // none.
        return teacherCourses!=null?(teacherCourses.size()>3?3:teacherCourses.size()):0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView==null){
           inflate = View.inflate(context, R.layout.courseselector1_item, null);
        }else{
            inflate = convertView;
        }

        TextView mx = (TextView) inflate.findViewById(R.id.miaoxu);
        TextView buymumber= (TextView) inflate.findViewById(R.id.guomaishuliang);
        // Writes the course name at this position into the description text view.
        mx.setText(teacherCourses.get(i).getCourseName());

        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored and never passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
