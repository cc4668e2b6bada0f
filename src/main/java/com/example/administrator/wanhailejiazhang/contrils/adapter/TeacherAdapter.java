/*
 * Plain BaseAdapter whose rows are views already built by each Teacherrecommondclass, so nothing
 * is inflated or bound here.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommondclass;

import java.util.ArrayList;

/**
 * Recommended teachers: each row is the view a Teacherrecommondclass built for its teacher.
 */
public class TeacherAdapter extends BaseAdapter {
    private ArrayList<Teacherrecommondclass> teacherrecommonds;

    public TeacherAdapter(ArrayList<Teacherrecommondclass> teacherrecommonds) {
        this.teacherrecommonds = teacherrecommonds;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return teacherrecommonds != null ? teacherrecommonds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return teacherrecommonds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each position always returns its own stored view, so rows are
        // never recycled between positions.
        return teacherrecommonds.get(position).view;
    }
}
