/*
 * Shows a recharge screen with two payment option rows. Tapping a row flips the selected state of
 * that row's marker image, and tapping the top image closes the activity. The two markers toggle
 * independently of each other, so both, one or neither can be selected at the same time.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.wanhailejiazhang.R;

public class rechargedActivity extends Activity implements View.OnClickListener {


    private ImageView img;
    private LinearLayout zhifubao;
    private ImageView zhifubaoSeletored;
    private LinearLayout weixin;
    private ImageView weixinSelectored;
    private Button rechargedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharged);
        findView();
    }

    private void findView() {
        img = (ImageView) findViewById(R.id.img);
        zhifubao = (LinearLayout) findViewById(R.id.zhifubao);
        zhifubaoSeletored = (ImageView) findViewById(R.id.zhifubao_seletored);
        weixin = (LinearLayout) findViewById(R.id.weixin);
        weixinSelectored = (ImageView) findViewById(R.id.weixin_selectored);
        rechargedButton = (Button) findViewById(R.id.recharged_button);
        iniData();
    }

    private void iniData() {
        img.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        weixin.setOnClickListener(this);
        rechargedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifubao:
                // Each tap inverts the marker's selected flag, so a second tap clears it again.
                // Nothing here clears the other option's marker.
                if (zhifubaoSeletored.isSelected()) {
                    zhifubaoSeletored.setSelected(false);
                } else {
                    zhifubaoSeletored.setSelected(true);
                }
                break;
            case R.id.weixin:
                if (weixinSelectored.isSelected()) {
                    weixinSelectored.setSelected(false);
                } else {
                    weixinSelectored.setSelected(true);
                }
                break;
            // Closes the screen without setting a result for the caller.
            case R.id.img:
                finish();
                break;

        }
    }
}
