/*
 * Steps through a set of question pages in a MyTestViewPager, with left and right arrows, a page
 * number and a progress bar. iniData inflates eleven copies of the item layout into a
 * MyerroTestViewpagerAdapter. positionto is kept as the shared current index: swipes update it
 * through onPageSelected, and the arrow buttons change it and move the pager.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyerroTestViewpagerAdapter;
import com.example.administrator.wanhailejiazhang.view.MyTestViewPager;

import java.util.ArrayList;

public class errorTestActivity extends Activity {

    private ProgressBar progressBar;
    private MyTestViewPager viewpagerTest;
    private TextView number;
    private ImageView left;
    private ImageView right;
    /**
     * Zero-based index of the current page. Both the page listener and the arrow handlers write
     * it, so taps continue from wherever a swipe left off.
     */
    public int positionto=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_test);
        findView();
    }

    private void findView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewpagerTest = (MyTestViewPager) findViewById(R.id.viewpager_test);
        number = (TextView) findViewById(R.id.number);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewpagerTest = (MyTestViewPager) findViewById(R.id.viewpager_test);
        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        iniData();
    }

    private void iniData() {
        ArrayList<View> listview=new ArrayList<>();
        for(int i=0;i<11;i++){
            View inflate = View.inflate(this, R.layout.errotestandtest_item, null);
            listview.add(inflate);
        }

        MyerroTestViewpagerAdapter myerroTestViewpagerAdapter=new MyerroTestViewpagerAdapter(this, listview);
        viewpagerTest.setAdapter(myerroTestViewpagerAdapter);
        viewpagerTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionto=position;
                // Page indices start at 0, so the display is one more; for example, selecting
                // index 4 shows "5" and sets the progress to 5.
                progressBar.setProgress(position+1);
                number.setText(""+(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The right arrow stops at index 9, which is shown as "10". Otherwise it steps
                    // forward one; for example, index 3 becomes 4, the pager moves there and the
                    // number reads "5".
                    if(positionto>=9){
                        viewpagerTest.setCurrentItem(9);
                        number.setText("10");
                    }else {
                        positionto++;
                        viewpagerTest.setCurrentItem(positionto);
                        number.setText(""+(positionto+1));
                    }

            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the left arrow stays on the first page. Otherwise it steps back one;
                // for example, index 5 becomes 4 and the number reads "5".
                if(positionto<=0){
                    viewpagerTest.setCurrentItem(0);
                    number.setText("1");
                }else {
                    positionto--;
                    viewpagerTest.setCurrentItem(positionto);
                    number.setText(""+(positionto+1));
                }
            }
        });

    }
}
