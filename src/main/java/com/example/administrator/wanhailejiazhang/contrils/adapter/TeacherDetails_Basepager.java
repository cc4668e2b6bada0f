package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wanhailejiazhang.view.TeacherDetails_basePager;

import java.util.ArrayList;

/**
 * teachers_detailsActivity's tabs: page i shows list[i]'s view under tabTitles[i].
 */
public class TeacherDetails_Basepager extends PagerAdapter {
    private Context context;
    private ArrayList<String> tabTitles;
    private ArrayList<TeacherDetails_basePager> list;

    public TeacherDetails_Basepager(Context context, ArrayList<String> tabTitles, ArrayList<TeacherDetails_basePager> list) {
        this.context = context;
        this.tabTitles = tabTitles;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
