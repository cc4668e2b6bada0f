/*
 * Shows orders split into three tabs (全部, 已购买, 待支付) backed by a ViewPager, with a back button that
 * closes the screen. findView binds the views and calls iniData, which builds the titles, sets
 * indentPagerAdapter and then links the TabLayout to the pager.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.indentPagerAdapter;

import java.util.ArrayList;

public class indentActivity extends Activity {


    private ImageView img;
    private TabLayout slidingTabs;
    private ViewPager indentViewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        findView();

    }

    private void findView() {
        img = (ImageView) findViewById(R.id.return_button);
        slidingTabs = ((TabLayout) findViewById(R.id.sliding_tabs));
        indentViewpager = ((ViewPager) findViewById(R.id.indent_viewpager));
        iniData();
    }

    private void iniData() {
        // The list order fixes the page order: index 0 is 全部, 1 is 已购买 and 2 is 待支付.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("已购买");
        tabTitles.add("待支付");
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        indentPagerAdapter indentPagerAdapter = new indentPagerAdapter(this, tabTitles);
        indentViewpager.setAdapter(indentPagerAdapter);

        // setupWithViewPager builds its tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        slidingTabs.setupWithViewPager(indentViewpager);
        // MODE_FIXED gives the three tabs equal width with no horizontal scrolling.
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }
}
