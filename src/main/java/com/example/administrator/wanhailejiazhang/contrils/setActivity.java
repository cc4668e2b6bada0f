/*
 * Settings screen that shows the number passed in the "telephone" extra and routes taps on its
 * rows through one onClick. Rows open the password and about screens, call the number shown in
 * suncustomer, or log out. Logging out clears the cached user fields and messages two handlers.
 * Other screens must register those handlers through the static setters getHandlerFrommainActivity
 * and gethandler before that tap.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;

/**
 * 设置页面
 */
public class setActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so a handler can be registered before this activity exists. gethandler sets it and
     * logout sends it what 1, so it must be set by then.
     */
    private static Handler personalHandler;
    /**
     * Set by getHandlerFrommainActivity. Logout sends it what 2, so it must be set before that
     * tap.
     */
    private static Handler mainHandler;
    private ImageView returnButton;//返回键
    private LinearLayout phone, qq, password, customer, myself, etext;
    private TextView suncustomer, sunphone;
    private String telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        telephone = getIntent().getStringExtra("telephone");
        findView();
    }

    public static void getHandlerFrommainActivity(Handler handler) {
        mainHandler = handler;
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        phone = (LinearLayout) findViewById(R.id.phone);
        qq = (LinearLayout) findViewById(R.id.qq);
        password = (LinearLayout) findViewById(R.id.password);
        customer = (LinearLayout) findViewById(R.id.customer);
        myself = (LinearLayout) findViewById(R.id.myself);
        etext = (LinearLayout) findViewById(R.id.etext);
        suncustomer = (TextView) findViewById(R.id.suncustomer);
        sunphone = (TextView) findViewById(R.id.sunphone);

        iniData();

    }

    public static void gethandler(Handler handler) {
        personalHandler = handler;
    }

    private void iniData() {
        // This activity is the listener for all seven rows, and onClick tells them apart by view
        // id.
        returnButton.setOnClickListener(this);
        phone.setOnClickListener(this);
        qq.setOnClickListener(this);
        password.setOnClickListener(this);
        customer.setOnClickListener(this);
        myself.setOnClickListener(this);
        etext.setOnClickListener(this);

        sunphone.setText(telephone);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.password:
                Intent intentpassword = new Intent(setActivity.this, password_Activity.class);
                startActivity(intentpassword);
                break;
            case R.id.customer:
                CharSequence number = suncustomer.getText();
                Intent intentcustomer = new Intent(Intent.ACTION_CALL);
                // The number is whatever suncustomer displays, so the text "123" gives "tel:123".
                Uri data = Uri.parse("tel:" + number.toString());
                intentcustomer.setData(data);
                // Without the permission it is asked for; the call is placed on the next tap once granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity(intentcustomer);

                break;
            case R.id.myself:
                Intent intent = new Intent(setActivity.this, aboutMysele_Activity.class);
                startActivity(intent);
                break;
            case R.id.etext:
                // Overwrites the five cached user keys with empty strings. shareActivity, for one,
                // then builds its invite link with an empty ID.
                CacheUtils.putString(setActivity.this, "ID", "");
                CacheUtils.putString(setActivity.this, "realname", "");
                CacheUtils.putString(setActivity.this, "avatar","");
                CacheUtils.putString(setActivity.this, "childIds", "");
                CacheUtils.putString(setActivity.this, "userName", "");
                mainHandler.sendEmptyMessage(2);//更换用户
                personalHandler.sendEmptyMessage(1);//更换用户
                finish();
                // Called right after finish() so the closing transition uses the slide animations
                // instead of the default one.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

        }
    }
}
