/*
 * About screen, driven by clicks on its rows. Feedback and service agreement each start their own
 * activity, and help opens a confirmation dialog that places a call to a fixed help number. The
 * back image finishes the screen. The evaluation and share rows get the click listener, but
 * onClick has no case for them, so tapping them does nothing.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.wanhailejiazhang.R;

public class aboutMysele_Activity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private LinearLayout evaluation;
    /**
     * 意见反馈
     */
    private LinearLayout feedback;
    /**
     * 服务协议
     */
    private LinearLayout serviceAgreement;
    /**
     * 分享应用
     */
    private LinearLayout share;
    /**
     * 拨打帮助电话
     */
    private LinearLayout help;
    private LinearLayout phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mysele_);
        findView();

    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        evaluation = (LinearLayout) findViewById(R.id.evaluation);
        feedback = (LinearLayout) findViewById(R.id.feedback);
        serviceAgreement = (LinearLayout) findViewById(R.id.service_agreement);
        share = (LinearLayout) findViewById(R.id.share);
        help = (LinearLayout) findViewById(R.id.help);
        // Listeners are attached only after every row has been looked up, because setData uses
        // those fields.
        setData();
    }

    private void setData() {
        returnButton.setOnClickListener(this);
        evaluation.setOnClickListener(this);
        feedback.setOnClickListener(this);
        serviceAgreement.setOnClickListener(this);
        share.setOnClickListener(this);
        help.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback:
                Intent intentfeedback = new Intent(aboutMysele_Activity.this, feedbackActivity.class);
                startActivity(intentfeedback);
                break;
            case R.id.service_agreement:
                Intent intentservice_agreement = new Intent(aboutMysele_Activity.this, service_agreementActivity.class);
                startActivity(intentservice_agreement);
                break;
            case R.id.help:
                dialog();
                break;
            case R.id.return_button:
                finish();
                break;
            default:break;
        }

    }
    /**
     * Asks the user to confirm before calling, with the call placed from the positive button.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("拨打帮助电话");

        builder.setTitle("温馨提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the CALL_PHONE runtime permission checked below.
                Intent intentcustomer = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "400-0000-000");
                intentcustomer.setData(data);
                // 没有拨号权限时先申请，授权后再次确认即拨打
                if (ActivityCompat.checkSelfPermission(aboutMysele_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 identifies this permission request in the activity's result
                    // callback.
                    ActivityCompat.requestPermissions(aboutMysele_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity(intentcustomer);
            }
        });

        // Cancel only closes the dialog, and no call is placed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }
}
