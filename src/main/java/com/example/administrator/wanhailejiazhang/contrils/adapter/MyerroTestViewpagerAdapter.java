/*
 * Pages through a list of prepared views supplied by the caller, while reporting a fixed count of
 * 10 pages, so listview needs entries for positions 0 to 9. instantiateItem adds the listed view
 * itself to the container and returns it as the page key. isViewFromObject matches by identity and
 * destroyItem removes that same view, so page views are kept and re-added rather than rebuilt.
 * Each time a page is instantiated, its four selector TextViews get click listeners that write the
 * opposite of their current enabled flag.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

import java.util.ArrayList;

public class MyerroTestViewpagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<View> listview;
    /**
     * These four fields are reassigned on every instantiateItem call, so they point at the views
     * of the page instantiated most recently, which need not be the page on screen.
     */
    private TextView selector_text;
    private TextView selector_text1;
    private TextView selector_text2;
    private TextView selector_text3;

    public MyerroTestViewpagerAdapter(Context context, ArrayList<View> listview) {
        this.context = context;
        this.listview = listview;

    }

    @Override
    public int getCount() {
        // The count does not depend on listview's size.
        return 10;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listview.get(position);
        //在这里这么适配数据
        selector_text = (TextView) view.findViewById(R.id.selector_text);
        selector_text1 = (TextView) view.findViewById(R.id.selector_text1);
        selector_text2 = (TextView) view.findViewById(R.id.selector_text2);
        selector_text3 = (TextView) view.findViewById(R.id.selector_text3);
        // The listener reads isEnabled and writes the opposite value; the next three listeners
        // repeat this for the other selectors.
        selector_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    v.setEnabled(false);
                } else {
                    v.setEnabled(true);
                }
            }
        });
        selector_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    v.setEnabled(false);
                } else {
                    v.setEnabled(true);
                }
            }
        });
        selector_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    v.setEnabled(false);
                } else {
                    v.setEnabled(true);
                }
            }
        });
        selector_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    v.setEnabled(false);
                } else {
                    v.setEnabled(true);
                }
            }
        });

        // The view must be in the container before it is returned, because the pager looks for the
        // page among the container's children.
        container.addView(view);

        return view;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The base observable throws on a null observer, so a null one is skipped.
        if(observer!=null){
            super.unregisterDataSetObserver(observer);

        }

    }
}
