/*
 * Pages over a list of prebuilt topicPager objects, each page showing that object's view.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.administrator.wanhailejiazhang.view.topicPager;

import java.util.ArrayList;

/**
 * newtestActivity's pages: one topicPager (one question) per page.
 */
public class MyTestViewpagerAdapter extends Mybasepager {
    private ArrayList<topicPager> topicList;

    public MyTestViewpagerAdapter(Context context, ViewPager viewPager, ArrayList<topicPager> topicList) {
        // Passes no BasePager list, since getCount and getPage are overridden; a null topicList
        // gives zero pages.
        super(null, context);
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        return topicList != null ? topicList.size() : 0;
    }

    @Override
    protected View getPage(int position) {
        // The same view instance is returned whenever the page is instantiated again.
        return topicList.get(position).view;
    }
}
