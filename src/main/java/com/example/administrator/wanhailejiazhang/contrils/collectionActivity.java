/*
 * Shows the user's collections as two swipeable tabs, labelled 课程 and 教师, with a back image that
 * closes the screen. onCreate sets the layout and findView looks up the views. iniData then builds
 * a CollectionPagerAdapter from the title list and links it to the TabLayout.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.CollectionPagerAdapter;

import java.util.ArrayList;

public class collectionActivity extends Activity implements View.OnClickListener {

    private TabLayout slidingTabs;
    private ViewPager indentViewpager;
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        findView();
    }

    private void findView() {
        img = (ImageView) findViewById(R.id.img);
        slidingTabs = (TabLayout) findViewById(R.id.sliding_tabs);
        indentViewpager = (ViewPager) findViewById(R.id.indent_viewpager);

        iniData();

    }

    private void iniData() {
        img.setOnClickListener(this);
        ArrayList<String> tabTitles=new ArrayList<>();
        tabTitles.add("课程");
        tabTitles.add("教师");
        CollectionPagerAdapter collectionPagerAdapter=new CollectionPagerAdapter(this, tabTitles);
        indentViewpager.setAdapter(collectionPagerAdapter);
        //关联
        slidingTabs.setupWithViewPager(indentViewpager);
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.img:
               finish();
               break;
       }
    }
}
