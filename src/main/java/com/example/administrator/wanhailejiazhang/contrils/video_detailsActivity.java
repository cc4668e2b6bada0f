/*
 * Shows one course handed in through intentTo: its name, a follow checkbox, a buy button, and
 * three tabs whose views come from Course_Introduction, Course_selector and Course_evaluate.
 * Following posts to the server and lets the reply decide the checkbox state. Buying collects the
 * lectures checked in Course_selector, then runs three requests in a chain: place the order, check
 * its pay status, and read its order number and teacher. The chain fills the shared order_details
 * field step by step and ends by opening order_DetailsActicity. Each step starts only after the
 * previous one succeeds; a failure shows a toast and stops the chain.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mybasepager;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;
import com.example.administrator.wanhailejiazhang.model.bean.Course_evaluatebean;
import com.example.administrator.wanhailejiazhang.model.bean.Orderdetails;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;
import com.example.administrator.wanhailejiazhang.view.Course_Introduction;
import com.example.administrator.wanhailejiazhang.view.Course_evaluate;
import com.example.administrator.wanhailejiazhang.view.Course_selector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程详情: the course passed in (ViewVideo_Details) in the player, with the tabs 简介, 目录
 * (lectures to play or check for buying) and 评价; following the course and ordering the checked
 * lectures.
 */
public class video_detailsActivity extends Activity implements View.OnClickListener {

    public enum PlayMode {portrait}

    public enum PlayType {vid}

    private ImageView returnButton;
    private IjkVideoView videoView;
    private TextView courseName;
    private CheckBox guanzhu;
    private TextView buy;
    private TabLayout slidingTabs;
    private ViewPager viewpager;
    private ViewVideo_Details.DataBean data;
    private Course_selector course_selector;
    private String userID;
    private order_Details order_details;

    /**
     * The course object goes under the "viewVideo_details" key that onCreate reads back.
     */
    public static void intentTo(Context context, PlayMode playMode, PlayType playType, ViewVideo_Details viewVideo_details, boolean startNow) {
        Intent intent = new Intent(context, video_detailsActivity.class);
        intent.putExtra("viewVideo_details", viewVideo_details);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Read once and reused by every click to choose between the login screen and a server
        // call.
        userID = CacheUtils.getString(this, "ID");
        ViewVideo_Details viewVideo_details = (ViewVideo_Details) getIntent().getSerializableExtra("viewVideo_details");
        // Returning early keeps findView and iniData from running, so both can assume data is set.
        if (viewVideo_details == null || viewVideo_details.getData() == null) {
            Toast.makeText(this, "课程不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        data = viewVideo_details.getData();
        findView();
        iniData();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        courseName = (TextView) findViewById(R.id.course_name);
        guanzhu = (CheckBox) findViewById(R.id.guanzhu);
        buy = (TextView) findViewById(R.id.buy);
        slidingTabs = (TabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        returnButton.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        buy.setOnClickListener(this);
    }

    private void iniData() {
        courseName.setText(data.getCourseName());
        // isCollect 1 starts the box checked; any other value leaves it clear.
        guanzhu.setChecked(data.getIsCollect() == 1);
        // tabTitles and list are matched by index: 简介 goes with Course_Introduction, 目录 with
        // Course_selector, 评价 with Course_evaluate.
        final ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("简介");
        tabTitles.add("目录");
        tabTitles.add("评价");
        final ArrayList<CourseDetails_base> list = new ArrayList<>();
        list.add(new Course_Introduction(this, data.getTeacherDec()));
        // Kept in a field because addIndent later reads its checkboxes and lecture list; it also
        // receives the player view.
        course_selector = new Course_selector(this, data.getCourseChapterLectureVos(), videoView);
        list.add(course_selector);
        // The rating is passed as text through string concatenation, so 4 becomes "4".
        list.add(new Course_evaluate(this, new Course_evaluatebean(data.getCourseLables(), data.getStartNum() + "")));
        viewpager.setAdapter(new Mybasepager(null, this) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            protected View getPage(int position) {
                return list.get(position).view;
            }
        });
        // Called after the adapter is set, so the tabs take their labels from getPageTitle;
        // MODE_FIXED shows all three tabs at once without scrolling.
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.guanzhu:
                // The CheckBox has already toggled itself when onClick runs, so with an empty
                // cached id the toggle is reverted before the login screen opens.
                if ("".equals(userID)) {
                    guanzhu.setChecked(!guanzhu.isChecked());
                    startActivity(new Intent(this, enterActivity.class));
                } else {
                    changeCollection();
                }
                break;
            case R.id.buy:
                // Same login check as for following, but there is nothing to undo.
                if ("".equals(userID)) {
                    startActivity(new Intent(this, enterActivity.class));
                } else {
                    addIndent();
                }
                break;
        }
    }

    /**
     * Follows or unfollows the course; the answer's msg says which ("加入收藏" / "取消收藏").
     */
    private void changeCollection() {
        // Course id and user id travel in the path, not as form fields: course 15 and user 7 post
        // to CHANGECOURSEFOUCES followed by "15/7".
        OkHttpUtils.post().url(Url.CHANGECOURSEFOUCES + data.getId() + "/" + userID).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the toggle the tap already made, so the box matches the last known state.
                guanzhu.setChecked(!guanzhu.isChecked());
                Toast.makeText(video_detailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                String msg = jsonObject.getString("msg");
                // With flag "1" the box is set from msg rather than taken from the tap; any other
                // msg leaves it as tapped. The msg is shown as a toast either way.
                if ("1".equals(jsonObject.getString("flag"))) {
                    if ("加入收藏".equals(msg)) {
                        guanzhu.setChecked(true);
                    } else if ("取消收藏".equals(msg)) {
                        guanzhu.setChecked(false);
                    }
                }
                Toast.makeText(video_detailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Orders the lectures checked in the 目录 tab (position 0 there is a placeholder row).
     */
    private void addIndent() {
        ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course = new ArrayList<>();
        String lectureIds = "";
        double all_price = 0;
        // Walks positions 1 to itemCount - 1 of the selector; a position with no CheckBox in the
        // map, or with an unchecked one, is skipped.
        for (int i = 1; i < course_selector.itemCount; i++) {
            CheckBox checkBox = course_selector.checkBoxHashMap.get(i);
            if (checkBox != null && checkBox.isChecked()) {
                ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean lecture = course_selector.courseList.get(i);
                buyed_course.add(lecture);
                // Builds a comma-separated list of ids and a running total: lectures 4 at 10.0 and
                // 9 at 5.5 give "4,9" and 15.5.
                lectureIds = lectureIds.equals("") ? lecture.getId() + "" : lectureIds + "," + lecture.getId();
                all_price = all_price + lecture.getLecturePrice();
            }
        }
        // With nothing checked, no request is sent and no order object is built.
        if (buyed_course.size() == 0) {
            Toast.makeText(this, "请先勾选要购买的课程", Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is filled in three stages: course, lectures and total here, pay status in
        // isBuySucceed, and order number and teacher in getIndentDetails.
        order_details = new order_Details();
        order_details.setCourseName(data.getCourseName());
        order_details.setBuyed_course(buyed_course);
        order_details.setAll_price(all_price + "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);
        params.put("courseId", data.getId() + "");
        params.put("lectureIds", lectureIds);
        // The total is sent as Java's double text, so 15.0 goes as "15.0".
        params.put("payPrice", all_price + "");
        OkHttpUtils.post().url(Url.ADD_INDENTIFY).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(video_detailsActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject indent = jsonObject.getJSONObject("data");
                // The chain continues only with both a success flag and a data object; otherwise
                // the server's msg is shown and it stops.
                if ("1".equals(jsonObject.getString("flag")) && indent != null) {
                    isBuySucceed(indent.getString("subOrderId"));
                } else {
                    Toast.makeText(video_detailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the payment service whether the order is paid (data.payStatus: PAY_SUCCESS or PAY_NON).
     */
    private void isBuySucceed(final String subOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("subOrderId", subOrderId);
        OkHttpUtils.post().url(Url.ISBUYSECUSSED).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(video_detailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JSONObject status = JSON.parseObject(response).getJSONObject("data");
                // A reply without data counts as unpaid, so the details screen still opens and
                // shows 未支付.
                order_details.setIsbuying(status != null ? status.getString("payStatus") : "PAY_NON");
                getIndentDetails(subOrderId);
            }
        });
    }

    /**
     * Reads the order back (Url.INDENTFY_JIEKOU) and opens its details.
     */
    private void getIndentDetails(String subOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("subOrderId", subOrderId);
        OkHttpUtils.post().url(Url.INDENTFY_JIEKOU).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(video_detailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Orderdetails.DataBean indent = JSON.parseObject(response, Orderdetails.class).getData();
                // Without data the screen still opens, showing only the fields set in addIndent
                // and isBuySucceed.
                if (indent != null) {
                    order_details.setOrderNum(indent.getOrderNum());
                    order_details.setTeacherName(indent.getTeacherName());
                }
                Intent intent = new Intent(video_detailsActivity.this, order_DetailsActicity.class);
                intent.putExtra("order_course", order_details);
                startActivity(intent);
            }
        });
    }
}
