package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wanhailejiazhang.view.topicPager;

import java.util.ArrayList;

/**
 * newtestActivity's pages: one topicPager (one question) per page.
 */
public class MyTestViewpagerAdapter extends PagerAdapter {
    private Context context;
    private ViewPager viewPager;
    private ArrayList<topicPager> topicList;

    public MyTestViewpagerAdapter(Context context, ViewPager viewPager, ArrayList<topicPager> topicList) {
        this.context = context;
        this.viewPager = viewPager;
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        return topicList != null ? topicList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = topicList.get(position).view;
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
