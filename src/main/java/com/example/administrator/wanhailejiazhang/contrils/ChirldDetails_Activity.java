/*
 * Detail screen for one child passed in the launching intent. onCreate reads the child, then
 * findView looks up the views and calls setData, which wires both clicks and fills the avatar, the
 * username and the gender. The back icon closes the screen. The unbind label opens
 * Unbing_Activity, carrying the child's username under "phone" when a child was passed.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;

public class ChirldDetails_Activity extends Activity implements View.OnClickListener{
    private ImageView returnButton;
    private TextView unbundling;
    private CircleImageView imgHead;
    private TextView tvName;
    private TextView sing;
    private TextView tvPhone;
    private TextView tvSchoolename;
    private TextView tvBanji;
    private TextView tvSex;
    private TextView tvAge;
    /**
     * The child from the "chirld" serializable extra; it is null when the extra is absent, and
     * every use checks for that.
     */
    private ChirldBean.DataBean chirld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chirld_details_);
        // This must run before findView, because setData reads the child when findView ends.
        chirld = (ChirldBean.DataBean) getIntent().getSerializableExtra("chirld");
        findView();

    }
    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        unbundling = (TextView) findViewById(R.id.unbundling);
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        sing = (TextView) findViewById(R.id.sing);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvSchoolename = (TextView) findViewById(R.id.tv_schoolename);
        tvBanji = (TextView) findViewById(R.id.tv_banji);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvAge = (TextView) findViewById(R.id.tv_age);
        setData();
    }
    private void setData() {
        returnButton.setOnClickListener(this);
        unbundling.setOnClickListener(this);
        // Without a child the listeners are still set, and the views keep the layout's own
        // content.
        if(chirld!=null){
            Glide.with(this).load(chirld.getAvatar()).into(imgHead);
            // The username is what fills the phone field, and the same value is later sent as
            // "phone".
            tvPhone.setText(chirld.getUsername());
            // Gender 1 shows "男" (male); any other value, 0 included, falls to the default and
            // shows "女" (female).
            switch (chirld.getGender()){
                case 1:
                    tvSex.setText("男");
                    break;
                default:
                    tvSex.setText("女");
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.unbundling:
                // The new screen is started even without a child, in which case it gets no "phone"
                // extra.
                Intent intent=new Intent(ChirldDetails_Activity.this, Unbing_Activity.class);
                if (chirld != null) {
                    intent.putExtra("phone", chirld.getUsername());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
