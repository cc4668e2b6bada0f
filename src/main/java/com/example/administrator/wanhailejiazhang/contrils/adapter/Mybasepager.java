/*
 * Pager adapter that uses each page's View itself as the page key. instantiateItem adds
 * getPage(position) to the container and returns it, isViewFromObject compares by identity, and
 * destroyItem removes that same view. Subclasses change only getCount and getPage.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wanhailejiazhang.base.BasePager;

import java.util.List;

/**
 * mainActivity's pages: one page per BasePager, showing its view; the base of the app's other
 * pagers of views.
 */
public class Mybasepager extends PagerAdapter {
    private List<BasePager> list;

    public Mybasepager(List<BasePager> list, Context context) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The view shown on page position; the adapters built on this one give theirs. */
    protected View getPage(int position) {
        return list.get(position).view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPage(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
