/*
 * Builds the home page, with a banner, a hot-course grid, a hot-article list and a teacher list
 * under a title bar that fades in as the page scrolls. intView shows a loading dialog, inflates
 * the layout and wires the click handlers. inData then reads the cached user ID, requests the
 * banner, and starts a chained run of requests for hot courses, the teacher list and hot articles.
 * Each reply passes through getDataFromNet or progressData, which pick a parser and adapter from
 * the request path, so each view fills when its own reply arrives. Tapping an article opens its
 * page directly; tapping a course first fetches its details and then opens the video screen.
 */
package com.example.administrator.wanhailejiazhang.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.BasePager;
import com.example.administrator.wanhailejiazhang.contrils.ClassroomActivity;
import com.example.administrator.wanhailejiazhang.contrils.PickCityActivity;
import com.example.administrator.wanhailejiazhang.contrils.adapter.GridListBase;
import com.example.administrator.wanhailejiazhang.contrils.adapter.SendgridlistBase;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherAdapter;
import com.example.administrator.wanhailejiazhang.contrils.cirtleDetalisActicvity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.microvideoActivity;
import com.example.administrator.wanhailejiazhang.contrils.searchActivity;
import com.example.administrator.wanhailejiazhang.contrils.teacherrecommendedActivity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.LunBo;
import com.example.administrator.wanhailejiazhang.model.bean.MobleHotCourse;
import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommond;
import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommondclass;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_siboke;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.hankkin.gradationscroll.GradationScrollView;
import com.recker.flybanner.FlyBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every click handler casts context to mainActivity, so the pager must be built with a
 * mainActivity or the first tap throws ClassCastException.
 */
public class Fragment_search extends BasePager implements GradationScrollView.ScrollViewListener {

    public FlyBanner banner_1;
    private View view1;
    private LinearLayout classroom, siboke, Teacher_recommended, sear_title;
    private EditText edit;
    private String userID;
    /**
     * Hot-article list, filled from getHotArticles and backed by data; the similarly named listvew
     * below shows teachers instead.
     */
    private MyListview listview;
    private GridView mygridlist;
    /**
     * Hot articles behind listview; a tap reads the id at the tapped position, so this list must
     * match what the adapter shows.
     */
    private List<MobleHotCourse.DataBean> data;
    private GradationScrollView scrollview;
    private RelativeLayout search1;
    private ImageView search, diqu;
    /**
     * Banner pager height in pixels, measured once after the first layout; the title bar becomes
     * fully opaque at this scroll offset.
     */
    private int imageHeight;
    private TextView Cityname, localnme, localnme1;
    /**
     * Teacher list, filled from the getTeacherList reply.
     */
    private ListView listvew;
    /**
     * Hot courses behind mygridlist; grid taps read their ids from here by position.
     */
    private List<ViewVideo_siboke.DataBean> data1;
    private ViewVideo_siboke viewVideo_siboke;
    private LinearLayout switch_local,teacherIntroduced,teacherIntroduced2,teacherIntroduced3;
    private final String urload =Url.ALL_TOTAL_URL + "/mobile/teacher/getTeacherList/"+userID;
    /**
     * Gate for the hot-courses reply: recommendedCourse sets it true and progressData clears it
     * once the grid is filled.
     */
    private Boolean isture;
    private ProgressDialog dialog;
    /**
     * Sent with the teacher-list request; when null, "1" is sent instead.
     */
    private String schoolId;
    /**
     * Message 1 carries a city name in obj and shows at most its first three characters, so
     * "ABCDE" appears as "ABC"; other message codes are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String cityname =  msg.obj.toString();
                    if (cityname.length()>3){
                        Cityname.setText(cityname.substring(0,3));
                    }else {
                        Cityname.setText(cityname);
                    }


                    break;
            }
        }
    };
    public Fragment_search(Context context, String schoolId) {
        super(context);
        this.schoolId = schoolId;
    }

    @Override
    public View intView() {
        // The dialog stays up until the hot-articles request answers or fails. It is cancelable so
        // the user can still close it if that request never completes.
        dialog = ProgressDialog.show(context, null, "页面加载中，请稍后..");
        //设置可取消
        dialog.setCancelable(true);
        // Views must be bound before setData attaches the article listener, which is why findView
        // runs first.
        view1 = View.inflate(context, R.layout.fragment_search_item, null);
        findView(view1);
        setData();
        return view1;
    }

    /**
     * A tapped position indexes data; that article's id forms the article page URL, which
     * cirtleDetalisActicvity receives as the "url" extra.
     */
    private void setData() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cirtleID = data.get(position).getId();
                String url = Url.ALL_TOTAL_URL + "/mobile/teacher/toTeacherArticle/"+cirtleID;
                Intent intent_search = new Intent((mainActivity) context, cirtleDetalisActicvity.class);
                intent_search.putExtra("url", url);
                context.startActivity(intent_search);
            }
        });
    }

    /**
     * Binds the views and registers the click handlers; initListeners is called only after
     * banner_1 and scrollview are bound, because it reads both.
     */
    private void findView(View view) {


        mygridlist = (GridView) view.findViewById(R.id.mygridlist);
        listview = (MyListview) view.findViewById(R.id.listview);
        teacherIntroduced = (LinearLayout) view.findViewById(R.id.teacher_introduced);
        banner_1 = (FlyBanner) view.findViewById(R.id.banner_1);

        listvew = (ListView) view.findViewById(R.id.listvew);
        //切换城市
        switch_local = (LinearLayout) view.findViewById(R.id.switch_local);
        Cityname = (TextView) view.findViewById(R.id.local);
        search = (ImageView) view.findViewById(R.id.search);
        diqu = (ImageView) view.findViewById(R.id.return_button);
        search1 = (RelativeLayout) view.findViewById(R.id.sear_title);
        localnme1 = (TextView) view.findViewById(R.id.localnme);
        //找到课程
        classroom = (LinearLayout) view.findViewById(R.id.classroom);
//      找到名师推荐
        Teacher_recommended = (LinearLayout) view.findViewById(R.id.Teacher_recommended);
//      找到思博客
        siboke = (LinearLayout) view.findViewById(R.id.siboke);
        scrollview = (GradationScrollView) view.findViewById(R.id.scrollview);
        // Starts the page scrolled to the top.
        scrollview.smoothScrollTo(0, 0);
        initListeners();
//给思博客设置点击事件
        siboke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_micorvideo = new Intent((mainActivity) context, microvideoActivity.class);
                context.startActivity(intent_micorvideo);
                ((mainActivity) context).overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });
//名师推荐点击事件
        Teacher_recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_teacherrecommended = new Intent((mainActivity) context, teacherrecommendedActivity.class);
                context.startActivity(intent_teacherrecommended);
                ((mainActivity) context).overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });
        classroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_classroom = new Intent((mainActivity) context, ClassroomActivity.class);

                context.startActivity(intent_classroom);
                ((mainActivity) context).overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });
//搜索按钮点击事件
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity context_mainActivity = (mainActivity) context;
                Intent intent_search = new Intent(context_mainActivity, searchActivity.class);
                context_mainActivity.startActivity(intent_search);
            }
        });
        switch_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity context_mainActivity = (mainActivity) context;
                Intent intent_search = new Intent(context_mainActivity,PickCityActivity.class);

                // This is the one place the handler is handed out, and the city label changes only
                // through its message 1.
                PickCityActivity.gethandler(handler);

                context_mainActivity.startActivity(intent_search);

            }
        });
        // Grid taps do not open a screen directly: the course id from data1 is turned into a
        // string and a course-detail request is sent first.
        mygridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int id1 = data1.get(position).getId();
                Log.i("TAG", "id1" + id1);
                String courseID = id1 + "";
                intoCourseDetails(courseID);
            }
        });
    }

    /**
     * Before measurement the pager height is 0, so this waits for the first global layout. The
     * listener removes itself, so imageHeight is taken once, and only then is the scroll listener
     * attached, so fading never divides by an unmeasured height.
     */
    private void initListeners() {
        final ViewPager viewPager = banner_1.mViewPager;
        ViewTreeObserver vto = viewPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = viewPager.getHeight();

                scrollview.setScrollViewListener(Fragment_search.this);
            }
        });
    }

    /**
     * Builds the detail URL as course id then user id, putting 0 in the user slot when userID is
     * the empty string; for course "12" and userID "" the path ends in /courseDetail/12/0. The
     * reply goes through case 2 to the video screen.
     */
    private void intoCourseDetails(String id) {

        String url;
        if ("".equals(userID)) {
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + id + "/" + 0;
        } else {
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + id + "/" + userID;
        }
        Log.e("LOG", "userID===" + userID);
        getDataFromNet(url, 2);
    }

    /**
     * userID is read here because intoCourseDetails needs it for course taps. The banner request
     * and the course chain are sent together, and their replies may arrive in either order, since
     * each fills its own view.
     */
    @Override
    public void inData() {
        //1 拿到userID
        userID = CacheUtils.getString(context, "ID");
        //1 初始化本地轮播图
        initLocalBanner();
        recommendedCourse();


    }

    /**
     * Heads the request chain; isture is reset here so that the coming reply is allowed to fill
     * the grid.
     */
    private void recommendedCourse() {
        isture = true;
        Map<String, String> params = new HashMap<>();
        params.put("homeFlag", "1");

        OkHttpUtils
                .post()
                .url(Url.ALL_TOTAL_URL + "/mobile/tbCourse/getHotsCourse")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                        TeacherRecommed(Url.ALL_TOTAL_URL + "/mobile/teacher/getTeacherList");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "思博客为==" + response);
                        // Requests run one after another. First hot courses, then the teacher list
                        // (after an error too), then hot articles.
                        progressData(response, Url.ALL_TOTAL_URL + "/mobile/tbCourse/getHotsCourse");
                        String url = Url.ALL_TOTAL_URL + "/mobile/teacher/getTeacherList";
                        TeacherRecommed(url);
                    }
                });
    }

    /**
     * Posts schoolId and homeFlag, then starts the hot-articles request before parsing this reply.
     * On failure it skips straight to hot articles, so the loading dialog still closes.
     */
    private void TeacherRecommed(final String url) {
        Map<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId == null ? "1" : schoolId);
        params.put("homeFlag", "1");

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        getDataFromNet(Url.ALL_TOTAL_URL + "/mobile/teacher/getHotArticles", 1);
                    }

                    @Override
                    public void onResponse(String response) {
                        String Urlhotcourse = Url.ALL_TOTAL_URL + "/mobile/teacher/getHotArticles";
                        getDataFromNet(Urlhotcourse, 1);
                        progressData(response, url);
                    }
                });
    }

    /**
     * Posts to url with homeFlag=1 and dispatches the response by intenterID. 1 means hot
     * articles, 2 means course details, 4 means banner. Other values are ignored, and so are
     * errors, except that a failed hot-articles request dismisses the loading dialog.
     */
    private void getDataFromNet(final String url, final int intenterID) {

        Map<String, String> params = new HashMap<>();
        params.put("homeFlag", "1");

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (intenterID == 1) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(final String Json) {

                        switch (intenterID) {
                            case 1://热点课程的
                                // The raw reply is cached under HOTCourse before it is parsed.
                                CacheUtils.putString(context, "HOTCourse", Json);
                                progressData(Json, url);
                                dialog.dismiss();
                                break;
                            case 2:
                                Log.e("LOG", "视屏详情" + Json);
                                progrssDataCourseDetails(Json);
                                break;
                            case 4://本地轮播图的
                                progressdataLunbo(Json);

                                break;
                        }
                    }
                });
    }

    /**
     * Each banner item's picUrl gets a fixed image host prefixed, in server order, and the
     * finished list goes to the banner; tapping a banner image only shows its position in a toast.
     */
    private void progressdataLunbo(String json) {
        LunBo lunBo = JSON.parseObject(json, LunBo.class);
        List<LunBo.DataBean> data = lunBo.getData();
        List<String> imgesUrl = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String url = "http://images.example/" + data.get(i).getPicUrl();
            imgesUrl.add(url);
            Log.i("TAG", "轮播图的地址" + url);
        }
        banner_1.setImagesUrl(imgesUrl);
        banner_1.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(context, "点击了" + position, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Parses the course details and opens video_detailsActivity in portrait mode with the vid play
     * type, passing false as the last argument.
     */
    private void progrssDataCourseDetails(String json) {
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);
        video_detailsActivity.intentTo(
                context,
                video_detailsActivity.PlayMode.portrait,
                video_detailsActivity.PlayType.vid,
                viewVideo_details,
                false);
    }

    /**
     * Picks a parser by cutting Url.ALL_TOTAL_URL off the front of url, so url must start with it;
     * for example ALL_TOTAL_URL + "/mobile/teacher/getTeacherList" leaves
     * "/mobile/teacher/getTeacherList". A path that matches no case is ignored.
     */
    private void progressData(String json, String url) {
        switch (url.substring(Url.ALL_TOTAL_URL.length())) {
            case "/mobile/teacher/getHotArticles":
                MobleHotCourse all_course = JSON.parseObject(json, MobleHotCourse.class);
                data = all_course.getData();
                SendgridlistBase sendgridlistBase = new SendgridlistBase(context, data);
                listview.setAdapter(sendgridlistBase);

                break;
            case "/mobile/teacher/getTeacherList":

                Teacherrecommond teacherrecommond = JSON.parseObject(json, Teacherrecommond.class);
                Log.i("TAG", "得到名师推荐的=" + json);
                ArrayList<Teacherrecommondclass> teacherrecommonds = new ArrayList<>();
                // A null data list gives an empty teacher adapter rather than an exception; each
                // teacher is wrapped together with the context and the flag true.
                for (int i = 0; teacherrecommond.getData() != null && i < teacherrecommond.getData().size(); i++) {
                    teacherrecommonds.add(new Teacherrecommondclass(context, teacherrecommond.getData().get(i), true));
                }
                TeacherAdapter teacherAdapter = new TeacherAdapter(teacherrecommonds);
                listvew.setAdapter(teacherAdapter);
                break;
            case "/mobile/tbCourse/getHotsCourse":
                // Only the first hot-courses reply after recommendedCourse fills the grid; later
                // ones are dropped until recommendedCourse runs again.
                if (isture) {
                    isture = false;
                    Log.i("TAG", "思博客为==" + json);
                    viewVideo_siboke = JSON.parseObject(json, ViewVideo_siboke.class);
                    data1 = viewVideo_siboke.getData();
                    GridListBase gridListBase = new GridListBase(context, data1);
                    mygridlist.setAdapter(gridListBase);
                }

                break;
        }

    }

    private void initLocalBanner() {
        String url = Url.ALL_TOTAL_URL + "/mobile/company/getCompanyBanners";
        // The banner uses request code 4, which getDataFromNet routes to progressdataLunbo.
        getDataFromNet(url, 4);
    }

    /**
     * Fades the title bar by scroll offset y. At or above the top, its background and both city
     * texts are transparent. Within the banner height the alpha grows linearly and the search and
     * region icons are hidden. Past the banner the background is opaque and the icons show again.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            Cityname.setTextColor(Color.argb(0, 255, 255, 255));
            localnme1.setTextColor(Color.argb(0, 255, 255, 255));
            search1.setBackgroundColor(Color.argb(0, 0, 181, 173));

        } else if (y > 0 && y <= imageHeight) {
            // For imageHeight 400 and y 100, scale is 0.25 and alpha 63.75, cast to 63; at y 400
            // alpha reaches 255.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            search.setVisibility(View.GONE);
            diqu.setVisibility(View.GONE);
            Cityname.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            localnme1.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            search1.setBackgroundColor(Color.argb((int) alpha, 0, 181, 173));
        } else {
            search1.setBackgroundColor(Color.argb(255, 0, 181, 173));
            search.setVisibility(View.VISIBLE);
            diqu.setVisibility(View.VISIBLE);
        }
    }

}
