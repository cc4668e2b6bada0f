/*
 * Shows one teacher's profile. The teacher id comes from the "teacher" intent extra and the
 * viewer's id from CacheUtils under "ID". onCreate shows a loading dialog, then findView binds the
 * views, builds the share panel, wires the follow button and calls initData to request the
 * profile. The response fills the header texts, gender icon, banner, follow state and avatar, then
 * builds a three-tab ViewPager of course, intro and evaluation pages. Tapping the follow button
 * posts a toggle request, and the server's flag and msg decide its checked state. The share button
 * opens the share board, and onActivityResult is forwarded to the share SDK.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherDetails_Basepager;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.Course_evaluatebean;
import com.example.administrator.wanhailejiazhang.model.bean.TEacherDetails;
import com.example.administrator.wanhailejiazhang.view.TeacherDetails_article;
import com.example.administrator.wanhailejiazhang.view.TeacherDetails_basePager;
import com.example.administrator.wanhailejiazhang.view.TeacherDetails_course;
import com.example.administrator.wanhailejiazhang.view.TeacherDetails_evaluate;
import com.recker.flybanner.FlyBanner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class teachers_detailsActivity extends Activity implements View.OnClickListener {
    private ImageView returnButton;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private FlyBanner banner_1;
    private ImageView iconman;
    private TextView teachername, sing;
    private TextView teacher_des;
    private TextView address, nianji, Course;
    private RadioButton guanzhu;
    private CircleImageView teacher2;
    private TabLayout slidingTabs;
    private ViewPager viewpager;
    private ImageView share;
    private int windowheight;
    /**
     * Assigned in progressData; setViewPagerData reads it for the intro page, so it must be set
     * before the pager is built.
     */
    private TEacherDetails.DataBean data;
    /**
     * Built from the star count and teacher labels, then handed to the evaluation page.
     */
    private Course_evaluatebean course_evaluatebean;
    private String teacherID;
    /**
     * userID is empty when no id is cached; url2 holds the profile request address.
     */
    private String userID, url2;
    private ProgressDialog dialog;
    private LinearLayout linearlayout;
    private LinearLayout mLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers_details);
        teacherID = getIntent().getStringExtra("teacher");
        userID = CacheUtils.getString(this, "ID");
        // Dismissed only when the profile request succeeds.
        dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
        dialog.setCancelable(true);
        findView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from activities the share SDK launched back to it, so its share callbacks
        // can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        iconman = (ImageView) findViewById(R.id.icon_man);
        teacher_des = (TextView) findViewById(R.id.teacher_des);
        sing = (TextView) findViewById(R.id.sing);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        banner_1 = (FlyBanner) findViewById(R.id.banner_1);
        // The share uses the launcher icon as its image, and the target address built below embeds
        // userID as an invite query parameter.
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        // CustomShareListener holds this activity through a weak reference.
        mShareListener = new CustomShareListener(this);
        /* 分享面板 */
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withTitle("帮帮分享").withText("学有帮帮-全场景教育生态=学习神器,注册即送话费,送流量.").withTargetUrl("http://share.example/api/beike/tbUserInviteRewardsRecord/toUserRegister?pUserId=" + userID + "&from=groupmessage")
                .withMedia(image).setCallback(mShareListener);
        // The scroll view takes focus itself at startup, so initial focus lands on it rather than
        // on a child view.
        ScrollView scrolling = (ScrollView) findViewById(R.id.scrolling);
        scrolling.setFocusable(false);
        scrolling.setFocusableInTouchMode(true);
        scrolling.requestFocus();
        teachername = (TextView) findViewById(R.id.teachername);
        address = (TextView) findViewById(R.id.address);
        nianji = (TextView) findViewById(R.id.nianji);
        Course = (TextView) findViewById(R.id.Course);
        guanzhu = (RadioButton) findViewById(R.id.guanzhu);
        share = (ImageView) findViewById(R.id.share);
        teacher2 = (CircleImageView) findViewById(R.id.teacher2);
        slidingTabs = (TabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        returnButton.setOnClickListener(this);
//关注的的监听
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When userID is neither the empty literal nor null, the follow state is toggled
                // on the server; otherwise the login screen is opened.
                if (userID != "" && userID != null) {
                    changeCOllection();

                } else {
                    // The RadioButton checks itself on click, so a user with no id has that visual
                    // change undone here.
                    guanzhu.setChecked(false);
                    Intent intent = new Intent(teachers_detailsActivity.this, enterActivity.class);
                    startActivity(intent);

                }

            }

        });


        setData();
        initData();

    }


    private void setData() {
        share.setOnClickListener(this);

    }

    /**
     * A non-empty list feeds the banner the server's picture URLs; an empty list falls back to
     * local images.
     */
    private void initLocalBanner(List<TEacherDetails.DataBean.TeacherBannersBean> teacherBanners) {
        if (teacherBanners.size() > 0) {
            List<String> imgesUrl = new ArrayList<>();
            for (int i = 0; i < teacherBanners.size(); i++) {
                imgesUrl.add(teacherBanners.get(i).getPicUrl());
            }
            banner_1.setImagesUrl(imgesUrl);
            banner_1.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clicking a banner item only shows its position in a toast.
                    Toast.makeText(teachers_detailsActivity.this, "点击了" + position, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Five copies of the same local drawable keep the banner populated when the server
            // sends no pictures.
            final ArrayList<Integer> imgs = new ArrayList<>();
            imgs.add(R.drawable.xueyou);
            imgs.add(R.drawable.xueyou);
            imgs.add(R.drawable.xueyou);
            imgs.add(R.drawable.xueyou);
            imgs.add(R.drawable.xueyou);
            banner_1.setImages(imgs);
        }
    }

    private void initData() {
        // The path is teacherID then userID, with "0" when userID is empty; e.g. teacher "12" with
        // no id gives .../getTeacherInfo/12/0.
        url2 = Url.ALL_TOTAL_URL + "/mobile/teacher/getTeacherInfo/" + teacherID + "/" + ("".equals(userID) ? "0" : userID);
        //请求网络
        GetDataFromNet(url2, 1);


    }

    /**
     * variety picks the parsing branch in progressData; initData passes 1, the only handled value.
     */
    private void GetDataFromNet(String url, final int variety) {
        // Posts a fixed string body; the teacher and user ids travel in the URL path.
        OkHttpUtils.postString()
                .url(url)
                .content("demouser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(final String response) {

                        // The views are filled before the dialog closes.
                        progressData(response, variety);
                        dialog.dismiss();
                    }
                });
    }

    private void progressData(String json, int variety) {
        // Any other variety does nothing.
        switch (variety) {
            case 1:
                //名师界面
                final TEacherDetails tEacherDetails = JSON.parseObject(json, TEacherDetails.class);
                if (tEacherDetails != null) {
                    data = tEacherDetails.getData();
                }

                if (data != null) {
                    // The summary line joins the real name and the number of students taught.
                    teacher_des.setText(data.getRealName() + "已经累计辅助了" + data.getTeachingStuNum() + "名学生");
                    sing.setText(data.getSign());
                    Course.setText(data.getSubjectName());
                    nianji.setText(data.getGradeName());
                    teachername.setText(data.getRealName());
                    int startNum = data.getStartNum();
                    List<TEacherDetails.DataBean.TeacherLablesBean> teacherLables = data.getTeacherLables();
                    // The star count is passed to the evaluation bean as a string.
                    course_evaluatebean = new Course_evaluatebean(startNum + "");
                    course_evaluatebean.setListteacher(teacherLables);
                    // A gender value of 2 selects icon_wpman; every other value selects icon_man.
                    if (data.getGender() == 2) {
                        iconman.setImageResource(R.drawable.icon_wpman);
                    } else {
                        iconman.setImageResource(R.drawable.icon_man);
                    }
                    List<TEacherDetails.DataBean.TeacherBannersBean> teacherBanners = data.getTeacherBanners();
                    initLocalBanner(teacherBanners);
                    Log.i("TAG", "收藏==" + data.getIsCollect());
                    // The follow state is set from isCollect only when a user id is cached;
                    // otherwise the button keeps its layout default.
                    if (!userID.equals("")) {
                        if (data.getIsCollect() == 1) {
                            guanzhu.setChecked(true);
                        } else {
                            guanzhu.setChecked(false);
                        }
                    }
                    // Glide loads the avatar URL into the circular image view.
                    Glide.with(this).load(tEacherDetails.getData().getHeadPic()).into(teacher2);
                    // Called last because it needs both course_evaluatebean and data, which are
                    // set above.
                    setViewPagerData(tEacherDetails);
                }


                break;


        }

    }

    private void changeCOllection() {
        String url = Url.ALL_TOTAL_URL + "/mobile/teacher/collectTeacher/";
        getDataFromNet(url);

    }

    private void getDataFromNet(String url) {
        // The base ends in "/", so teacher "12" and user "34" give .../collectTeacher/12/34.
        String url1 = url + teacherID + "/" + userID;
        Log.i("TAG", "teacherId==" + teacherID + "userID=" + userID);
        OkHttpUtils.post()
                .url(url1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(teachers_detailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        progressDatacollection(response);


                    }
                });
    }

    /**
     * flag and msg are required keys; if either is missing, a JSONException is caught and logged,
     * and the button stays as the click left it.
     */
    private void progressDatacollection(String response) {
        Log.i("TAG", "收藏的页面=" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String flag = jsonObject.getString("flag");
            String msg = jsonObject.getString("msg");
            // Only flag "1" counts as success; in both branches the server's msg is shown as a
            // toast.
            if ("1".equals(flag)) {

                // The checked state follows the server's message text: the add message checks the
                // button and the cancel message unchecks it; any other text leaves it as clicked.
                if (msg.equals("加入收藏")) {
                    guanzhu.setChecked(true);
                } else if (msg.equals("取消收藏")) {
                    guanzhu.setChecked(false);
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setViewPagerData(TEacherDetails tEacherDetails) {
        List<TEacherDetails.DataBean.TeacherCoursesBean> teacherCourses = tEacherDetails.getData().getTeacherCourses();
        // Title order must match the page order added to list below, because the adapter pairs
        // them by index.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("课程");
        tabTitles.add("简介");
        tabTitles.add("评价");

        ArrayList<TeacherDetails_basePager> list = new ArrayList<>();
        list.add(new TeacherDetails_course(this, teacherCourses));

        list.add(new TeacherDetails_article(this, data.getTeacherDec()));

        list.add(new TeacherDetails_evaluate(this, course_evaluatebean));
        TeacherDetails_Basepager courseBasepager = new TeacherDetails_Basepager(this, tabTitles, list);
        viewpager.setAdapter(courseBasepager);
        // Creates one tab per pager page; MODE_FIXED shows all three at once with equal width.
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Reads the default display's metrics and returns the screen height in pixels.
     */
    private int getwindowHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;  // 屏幕高度（像素）
        return height;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.share:
                // The share board is opened with menu items that have no background shape.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
        }

    }

    /**
     * 自定义的回调：可以加Toast提示
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * The weak reference keeps the share action's listener from holding the activity alive;
         * get() returns null once the activity has been collected.
         */
        private WeakReference<teachers_detailsActivity> mActivity;


        private CustomShareListener(teachers_detailsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
