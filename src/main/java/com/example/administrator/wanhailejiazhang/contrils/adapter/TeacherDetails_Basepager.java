/*
 * Backs a tabbed ViewPager whose pages are prebuilt TeacherDetails_basePager objects: each page's
 * view comes from list and its tab label from tabTitles at the same index, so both lists must
 * share one order and there must be a title for every page.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.view.TeacherDetails_basePager;

import java.util.ArrayList;

/**
 * teachers_detailsActivity's tabs: page i shows list[i]'s view under tabTitles[i].
 */
public class TeacherDetails_Basepager extends Mybasepager {
    private ArrayList<String> tabTitles;
    private ArrayList<TeacherDetails_basePager> list;

    public TeacherDetails_Basepager(Context context, ArrayList<String> tabTitles, ArrayList<TeacherDetails_basePager> list) {
        super(null, context);
        this.tabTitles = tabTitles;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than a crash.
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    protected View getPage(int position) {
        return list.get(position).view;
    }
}
