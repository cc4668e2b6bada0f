/*
 * Shows the cached avatar and name, chooses a member-tier badge and label from the points passed
 * in the intent, and lists a fixed table of tiers with their conditions and discounts. onCreate
 * reads the cache and the extra before binding the views, and setData uses both.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.Info;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private ListView mylist;
    private CircleImageView imgHead;
    private TextView tvName;
    private String avatar;
    private String realname;
    private TextView tvMember;
    private ImageView imgMember;
    /**
     * Defaults to 0 when the extra is missing, which selects the lowest tier.
     */
    private int integralRemaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        avatar = CacheUtils.getString(MemberCenterActivity.this, "avatar");
        realname = CacheUtils.getString(MemberCenterActivity.this, "realname");
        integralRemaining = getIntent().getIntExtra("integralRemaining", 0);
        findView();
        setData();

    }



    private void setData() {
        // Glide loads the cached avatar into the round image view, showing user_au until the load
        // finishes.
        Glide.with(MemberCenterActivity.this).load(avatar).placeholder(R.drawable.user_au).into(imgHead);
        tvName.setText(realname);
        // The tiers are below 1000, 1000 to 1999, 2000 to 9999, and 10000 or more. For example
        // 1000 fails the first test and passes the second (at least 1000 and under 2000), so it
        // gets the second badge.
        if (integralRemaining<1000){
            imgMember.setImageResource(R.drawable.nor_putonghuiyuan_me);
            tvMember.setText("普通会员");
        }else if ((integralRemaining>1000||integralRemaining==1000)&&integralRemaining<2000){
            imgMember.setImageResource(R.drawable.nor_tongpaihuiyuan_me);
            tvMember.setText("铜牌会员");
        }else if ((integralRemaining>2000||integralRemaining==2000)&&integralRemaining<10000){
            imgMember.setImageResource(R.drawable.nor_jinpaihuiyuan_me);
            tvMember.setText("金牌会员");
        }else {
            imgMember.setImageResource(R.drawable.nor_zuanshihuiyuan_me);
            tvMember.setText("钻石会员");
        }
        // A fixed table in which each Info holds a tier name, an upgrade-condition text and a
        // discount text, all display strings only.
        final ArrayList<Info> data = new ArrayList<>();
        data.add(new Info("普通会员", "1000积分", "无折扣"));
        data.add(new Info("铜牌会员", "2000积分", "8.9折"));
        data.add(new Info("金牌会员", "10000积分", "6.9折"));
        data.add(new Info("钻石会员", "50000积分", "5.9折"));
        returnButton.setOnClickListener(this);
        MyAdapter adapter = new MyAdapter(this, data, R.layout.members_item);
        mylist.setAdapter(adapter);
    }


    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        mylist = (ListView) findViewById(R.id.mylist);
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMember = (TextView) findViewById(R.id.tv_member);
        imgMember = (ImageView) findViewById(R.id.img_member);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_button:
                finish();
                break;
        }
    }

    /**
     * Binds each Info's three strings to the grade, condition and discount columns of
     * members_item.
     */
    class MyAdapter extends CommonBaseAdapter<Info> {
        public MyAdapter(Context context, List<Info> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            Info info = data.get(position);
            holder.setText(R.id.tv_membershipgrade, info.getMembers())
                    .setText(R.id.tv_upgrade_conditions, info.getConditions())
                    .setText(R.id.tv_discount, info.getPreferential());
        }
    }
}
