/*
 * Screen with a test course detail layout. onCreate sets the layout, then findView looks up the
 * course text views and calls setData. setData gives a click listener only to the back icon, so
 * onClick's one real case closes the screen.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

public class ChirldTestDetailsAvtivity extends Activity implements View.OnClickListener {
    private ImageView returnButton;
    private TextView courseName;
    private TextView tvCouesename;
    private TextView tvLgtime;
    private TextView tvCourseway;
    private TextView tvHowtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chirld_test_details_avtivity);
        findView();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        courseName = (TextView) findViewById(R.id.course_name);
        tvCouesename = (TextView) findViewById(R.id.tv_couesename);
        tvLgtime = (TextView) findViewById(R.id.tv_lgtime);
        tvCourseway = (TextView) findViewById(R.id.tv_courseway);
        tvHowtime = (TextView) findViewById(R.id.tv_howtime);
        // Listeners are attached here, once every view lookup is done.
        setData();
    }

    private void setData() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            default:
                break;
        }
    }
}
