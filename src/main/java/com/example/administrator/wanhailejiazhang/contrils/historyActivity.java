/*
 * Shows a two-page ViewPager for one child and relabels the header text to match the selected
 * page. The child's ID arrives in the launching intent under "chilrdID" and is handed to
 * historyPagerAdapter. onCreate sets the layout, then findView binds the views and calls setData,
 * which wires the page listener, the adapter and the click handlers in that order.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.historyPagerAdapter;

/**
 * 历史，日历 viewpager
 */
public class historyActivity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private ViewPager indentViewpager;
    /**
     * Null when the intent has no "chilrdID" extra; it is passed to the adapter unchanged.
     */
    private String chilrdID;
    private TextView rili;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        //获取传过来的ID
        chilrdID = getIntent().getStringExtra("chilrdID");
        // Must run after setContentView, because findView looks up its views in that layout.
        findView();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        rili = (TextView) findViewById(R.id.rili);
        indentViewpager = (ViewPager) findViewById(R.id.indent_viewpager);
        setData();
    }

    private void setData() {
        //翻页时切换标题文字
        indentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 shows 历史 and page 1 shows 日历; any other position leaves the text as it
                // was.
                switch (position) {
                    case 0:
                        rili.setText("历史");

                        break;
                    case 1:
                        rili.setText("日历");

                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置viewpager
        historyPagerAdapter indentPagerAdapter = new historyPagerAdapter(this,chilrdID);
        indentViewpager.setAdapter(indentPagerAdapter);
        returnButton.setOnClickListener(this);
        // rili shares this onClick, but the switch there matches only return_button, so a tap on
        // the title falls through and does nothing.
        rili.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_button:
                finish();
                break;
        }
    }

}
