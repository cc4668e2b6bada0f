/*
 * Feeds a ViewPager from a list of already built ChirldPager objects, one page per entry in list
 * order; the adapter only hands out each object's view and creates nothing itself.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.view.ChirldPager;

import java.util.ArrayList;

/**
 * Fragment_course's pages: one ChirldPager (one record group of the child) per page.
 */
public class TimePagerAdapter extends Mybasepager {
    private ArrayList<ChirldPager> datalist;

    public TimePagerAdapter(Context context, ArrayList<ChirldPager> datalist) {
        super(null, context);
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    protected View getPage(int position) {
        return datalist.get(position).view;
    }
}
