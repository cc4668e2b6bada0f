/*
 * Two-tab pager whose page count and titles come from tabTitles and whose pages are built by
 * overriding Mybasepager.getPage.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.view.Collection_Teacher;
import com.example.administrator.wanhailejiazhang.view.Collection_student;

import java.util.ArrayList;

/**
 * collectionActivity's tabs: page 0 the collected courses, page 1 the collected teachers.
 */
public class CollectionPagerAdapter extends Mybasepager {
    private Context context;
    private ArrayList<String> tabTitles;

    public CollectionPagerAdapter(Context context, ArrayList<String> tabTitles) {
        // Passes no BasePager list, since getCount and getPage are overridden here.
        super(null, context);
        this.context = context;
        this.tabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    protected View getPage(int position) {
        View view;
        // Any position other than 0 gives the teacher page, and a fresh page object is built each
        // time a page is instantiated.
        if (position == 0) {
            view = new Collection_student(context).view;
        } else {
            view = new Collection_Teacher(context).view;
        }
        return view;
    }
}
