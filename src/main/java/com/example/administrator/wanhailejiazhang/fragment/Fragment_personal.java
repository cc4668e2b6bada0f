package com.example.administrator.wanhailejiazhang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.BasePager;
import com.example.administrator.wanhailejiazhang.contrils.Course_Activity;
import com.example.administrator.wanhailejiazhang.contrils.IntegralActivity;
import com.example.administrator.wanhailejiazhang.contrils.MemberCenterActivity;
import com.example.administrator.wanhailejiazhang.contrils.Report_Activity;
import com.example.administrator.wanhailejiazhang.contrils.balanceActivity;
import com.example.administrator.wanhailejiazhang.contrils.collectionActivity;
import com.example.administrator.wanhailejiazhang.contrils.enterActivity;
import com.example.administrator.wanhailejiazhang.contrils.indentActivity;
import com.example.administrator.wanhailejiazhang.contrils.informationActivity;
import com.example.administrator.wanhailejiazhang.contrils.nickActivity;
import com.example.administrator.wanhailejiazhang.contrils.parentindentActivity;
import com.example.administrator.wanhailejiazhang.contrils.setActivity;
import com.example.administrator.wanhailejiazhang.contrils.shareActivity;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mybasepager;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.view.CoursePager;
import com.example.administrator.wanhailejiazhang.view.TestPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * mainActivity's third page ("my"): the logged-in user, the entries to the user's screens, and the
 * user's courses and tests. A user who is not logged in is sent to enterActivity from it.
 */
public class Fragment_personal extends BasePager implements View.OnClickListener {

    private CircleImageView img_head;
    private TextView tv_name;
    private TextView tv_integral;
    private String userID;
    private int integralRemaining;

    private Handler handler;

    public Fragment_personal(Context context) {
        super(context);
    }

    @Override
    public View intView() {
        View view = View.inflate(context, R.layout.fragment_personal, null);
        img_head = (CircleImageView) view.findViewById(R.id.img_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        int[] ids = {R.id.img_head, R.id.tv_name, R.id.ln_information, R.id.ln_nick, R.id.ln_set, R.id.ln_course, R.id.ln_report,
                R.id.ln_parentindent, R.id.ln_indent, R.id.ln_collection, R.id.ln_integral, R.id.ln_member,
                R.id.ln_balance, R.id.ln_share};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Made here, not in the field's initializer: BasePager calls intView before those run.
        // what 1 comes from nickActivity (nickname changed) and from setActivity (logged out):
        // both refresh the page.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    inData();
                }
            }
        };
        nickActivity.getHandler(handler);
        setActivity.gethandler(handler);

        final View[] pages = {new CoursePager(context).view1, new TestPager(context).view};
        final String[] titles = {"我的课程", "我的测试"};
        ViewPager viewpager = (ViewPager) view.findViewById(R.id.personal_viewpager);
        viewpager.setAdapter(new Mybasepager(null, context) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            protected View getPage(int position) {
                return pages[position];
            }
        });
        TabLayout tabs = (TabLayout) view.findViewById(R.id.personal_tabs);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        return view;
    }

    @Override
    public void inData() {
        userID = CacheUtils.getString(context, "ID");
        if ("".equals(userID)) {
            tv_name.setText("未登录，点击登录");
            tv_integral.setText("");
            img_head.setImageResource(R.drawable.user_au);
            return;
        }
        showUser();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);
        OkHttpUtils.post().url(Url.USERINFORMATION).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    if (data != null) {
                        CacheUtils.putString(context, "realname", data.optString("nickName", ""));
                        CacheUtils.putString(context, "avatar", data.optString("avatar", ""));
                        CacheUtils.putString(context, "userName", data.optString("username", ""));
                        CacheUtils.putString(context, "childIds", data.optString("childIds", ""));
                        integralRemaining = data.optInt("integralRemaining");
                        showUser();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showUser() {
        tv_name.setText(CacheUtils.getString(context, "realname"));
        tv_integral.setText("积分: " + integralRemaining);
        Glide.with(context).load(CacheUtils.getString(context, "avatar")).placeholder(R.drawable.user_au).into(img_head);
    }

    @Override
    public void onClick(View v) {
        if ("".equals(CacheUtils.getString(context, "ID"))) {
            context.startActivity(new Intent(context, enterActivity.class));
            return;
        }
        String childIds = CacheUtils.getString(context, "childIds");
        String userName = CacheUtils.getString(context, "userName");
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_head:
            case R.id.tv_name:
            case R.id.ln_information:
                intent = new Intent(context, informationActivity.class);
                break;
            case R.id.ln_nick:
                intent = new Intent(context, nickActivity.class);
                break;
            case R.id.ln_set:
                intent = new Intent(context, setActivity.class);
                intent.putExtra("telephone", userName);
                break;
            case R.id.ln_course:
                intent = new Intent(context, Course_Activity.class);
                intent.putExtra("chirlds", childIds);
                break;
            case R.id.ln_report:
                intent = new Intent(context, Report_Activity.class);
                intent.putExtra("chirlds", childIds);
                break;
            case R.id.ln_parentindent:
                intent = new Intent(context, parentindentActivity.class);
                intent.putExtra("chirlds", childIds);
                break;
            case R.id.ln_indent:
                intent = new Intent(context, indentActivity.class);
                break;
            case R.id.ln_collection:
                intent = new Intent(context, collectionActivity.class);
                break;
            case R.id.ln_integral:
                intent = new Intent(context, IntegralActivity.class);
                intent.putExtra("phone", userName);
                intent.putExtra("integralRemaining", integralRemaining);
                break;
            case R.id.ln_member:
                intent = new Intent(context, MemberCenterActivity.class);
                intent.putExtra("integralRemaining", integralRemaining);
                break;
            case R.id.ln_balance:
                intent = new Intent(context, balanceActivity.class);
                break;
            case R.id.ln_share:
                intent = new Intent(context, shareActivity.class);
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
