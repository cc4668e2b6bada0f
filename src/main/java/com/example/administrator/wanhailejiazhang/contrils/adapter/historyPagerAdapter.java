/*
 * Supplies a two-page ViewPager for one child, building the page objects itself instead of taking
 * them from a list. Both pages get the context and child id given to the constructor. Each page's
 * view doubles as the key the pager stores, and instantiateItem, isViewFromObject and destroyItem
 * all rely on that.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wanhailejiazhang.contrils.historyActivity;
import com.example.administrator.wanhailejiazhang.view.HistoryPager;
import com.example.administrator.wanhailejiazhang.view.MenologyPager;

/**
 * Two fixed pages for the same child: page 0 is HistoryPager and page 1 is MenologyPager.
 */
public class historyPagerAdapter extends PagerAdapter {

    /**
     * Child id passed unchanged to both page constructors.
     */
    private String chilrdID;
    private Context context;

    public historyPagerAdapter(historyActivity historyActivity, String chilrdID) {
        // The activity is kept as a plain Context for building the pages.
        this.context = historyActivity;
        this.chilrdID = chilrdID;

    }

    @Override
    public int getCount() {
        // Fixed at two, which keeps positions inside the two cases of instantiateItem; any other
        // position would add nothing and return null.
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's view itself is the key returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the added view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        // A new pager object is built each time a page is instantiated.
        switch (position) {
            case 0:
                HistoryPager historyPager = new HistoryPager(context, chilrdID);
                view = historyPager.view;
                container.addView(view);
                break;
            case 1:
                MenologyPager menologyPager=new MenologyPager(context,chilrdID);
                view=menologyPager.view;
                container.addView(view);
                break;
        }
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
