package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wanhailejiazhang.view.Collection_Teacher;
import com.example.administrator.wanhailejiazhang.view.Collection_student;

import java.util.ArrayList;

/**
 * collectionActivity's tabs: page 0 the collected courses, page 1 the collected teachers.
 */
public class CollectionPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> tabTitles;

    public CollectionPagerAdapter(Context context, ArrayList<String> tabTitles) {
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            view = new Collection_student(context).view;
        } else {
            view = new Collection_Teacher(context).view;
        }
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
