/*
 * Hosts three pages, search, course and personal, in a ViewPager switched by a RadioGroup. The
 * handler is handed to setActivity, and its message 2 rebuilds the views and pages and returns to
 * the first page. Back needs two presses within two seconds to finish.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.BasePager;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mybasepager;
import com.example.administrator.wanhailejiazhang.fragment.Fragment_course;
import com.example.administrator.wanhailejiazhang.fragment.Fragment_personal;
import com.example.administrator.wanhailejiazhang.fragment.Fragment_search;
import com.example.administrator.wanhailejiazhang.view.MyViewPager;

import java.util.ArrayList;

public class mainActivity extends Activity {
    boolean isExit;
    private MyViewPager mian_fragent_viewpager;
    private RadioGroup mianfragent_radiogroup;
    private RadioButton searchRadio;
    private RadioButton courseRadio;
    private RadioButton myRadio;
    private ArrayList<BasePager> list;
    private ProgressDialog dialog;

    private String userId;
    private String schoolId;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case 0:
                    // Message 0 is the delayed reset posted by onKeyDown, closing the exit window.
                    isExit = false;
                    break;
                case 2:
                    // Repeats the onCreate setup, creating new page objects and a new adapter.
                    findView();
                    iniData();
                    switchPager(0);
                    break;


            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setActivity.getHandlerFrommainActivity(handler);


        // Must run before iniData, which passes schoolId to the search page.
        getDataFromIntent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        findView();
        iniData();
        switchPager(0);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first press only sets isExit and posts message 0 two seconds later to clear it; a
        // second press before then finishes. Back never reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出应用程序", Toast.LENGTH_SHORT)
                        .show();
                // 利用handler延迟发送更改状态信息
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void getDataFromIntent() {

        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");


    }

    /**
     * Moves the pager and radio to page i and asks that page to load its data; relies on the
     * group's i-th child being the button for page i, matching the listener below.
     */
    private void switchPager(int i) {
        mian_fragent_viewpager.setCurrentItem(i);
        RadioButton radio = (RadioButton) mianfragent_radiogroup.getChildAt(i);
        radio.setChecked(true);
        list.get(i).inData();

    }

    /**
     * The order pages are added to list sets the index each radio button maps to: 0 search, 1
     * course, 2 personal.
     */
    private void iniData() {
        list = new ArrayList<>();
        Fragment_search fragment_search = new Fragment_search(mainActivity.this, schoolId);
        Fragment_course fragment_course = new Fragment_course(this);
        Fragment_personal fragment_personal = new Fragment_personal(mainActivity.this);


        list.add(fragment_search);
        list.add(fragment_course);
        list.add(fragment_personal);

        Mybasepager mybasepager = new Mybasepager(list, mainActivity.this);

        mian_fragent_viewpager.setAdapter(mybasepager);

        mianfragent_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                switch (checkedId) {
                    case R.id.radiobutton3:
                        switchPager(0);
                        break;


                    case R.id.radiobutton4:
                        switchPager(1);
                        break;
                    case R.id.radiobutton5:
                        switchPager(2);
                        break;
                }


            }
        });


    }

    private void findView() {
        mian_fragent_viewpager = (MyViewPager)
                findViewById(R.id.mian_fragent_viewpager);
        mianfragent_radiogroup = (RadioGroup)
                findViewById(R.id.mianfragent_radiogroup);
        searchRadio = (RadioButton)
                findViewById(R.id.radiobutton3);
        courseRadio = (RadioButton)
                findViewById(R.id.radiobutton4);
        myRadio = (RadioButton)
                findViewById(R.id.radiobutton5);

    }


}
