/*
 * Shows the user's collected courses in a paged XListView and opens the video player for a tapped
 * course. The constructor shows a cancelable progress dialog, reads the cached user id and builds
 * the list. inData then loads page 1. Refresh and load-more set STATEING and page before calling
 * the two-argument getDataFromNet, and the reply is parsed by progressData, which replaces or
 * appends courses. The one-argument getDataFromNet overload is a separate path: it fetches a
 * course detail, and progrssDataCourseDetails opens the player with it.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Collection_studentAdapter;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CoolectionCourse;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Collection_student implements XListView.IXListViewListener {
    public View view;
    private XListView listview;
    private Context context;
    private View inflate;
    /**
     * Read once from the cached "ID" value; it is used both in the page requests and in the
     * course-detail URL path.
     */
    private final String useID;
    private String Course = "COURSE_COLLECT";//课程
    private String Teacher = "TEACHER_COLLECT";//老师
    private ArrayList<CoolectionCourse.DataBean.CoursesBean> courseList;
    private List<CoolectionCourse.DataBean> data;
    private int page = 1;
    private final int STATE_RESH = 1;//刷新
    private final int STATE_MORE = 2;//加载
    /**
     * Starts at 0, so the first load stops no indicator and replaces the list.
     */
    private int STATEING;//定义当前状态，默认刷新状态
    /**
     * Shown in the constructor and dismissed only by a successful page response; since it is
     * cancelable, the user can also close it.
     */
    private final ProgressDialog dialog;

    public Collection_student(Context context) {
        //初始化进度条
        dialog = ProgressDialog.show(context, null, "页面加载中，请稍后..");
        dialog.setCancelable(true);
        this.context = context;
        useID = CacheUtils.getString(context, "ID");//读取用户ID
        view = iniView();
    }

    private View iniView() {
        courseList = new ArrayList<CoolectionCourse.DataBean.CoursesBean>();
        inflate = View.inflate(context, R.layout.indent_item, null);
        // The list is bound before inData, so both the request callbacks and the click listener
        // find it set.
        listview = (XListView) inflate.findViewById(R.id.listview);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        inData();
        return inflate;
    }

    @Override
    public void onRefresh() {
        STATEING = STATE_RESH;//更改当前状态为刷新状态
        inRefresh();
    }

    @Override
    public void onLoadMore() {
        STATEING = STATE_MORE;//更改当前状态到加载更多的状态
        inLoadMore();
    }

    private void inLoadMore() {
        page++;
        getDataFromNet(Course, page);
    }

    private void inRefresh() {
        page = 1;//默认第一页
        getDataFromNet(Course, page);
    }


    private void inData() {
        // page is still 1 here, so the first request asks for page 1.
        getDataFromNet(Course, page);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted down by one to index courseList: row 1 maps to
                // element 0.
                int courseID = courseList.get(position - 1).getId();
                intoCourseDetails(courseID);
            }
        });
    }

    private void intoCourseDetails(int courseID) {
        // The course id and user id go into the URL path as segments.
        String url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/" + useID;
        getDataFromNet(url);
    }

    //请求数据
    private void getDataFromNet(String url) {
        Map<String, String> params = new HashMap<>();
        // A POST with empty form parameters; the data travels in the URL.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String Json) {
                progrssDataCourseDetails(Json);
            }
        });

    }

    private void progrssDataCourseDetails(String json) {
        // fastjson maps the reply onto ViewVideo_Details. The player then opens in portrait, vid
        // mode, with false as the last flag.
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, viewVideo_details, false);//点击直播播放
    }

    /**
     * @param collectType 类型,老师或课程
     * @param page        第几页
     */
    private void getDataFromNet(String collectType, int page) {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/toUserCollect";
        Map<String, String> params = new HashMap<>();
        params.put("userId", useID);
        // A fixed page size of 3 is sent with every page number.
        params.put("pageSize", "3");
        params.put("page", page + "");
        Log.e("LOG", "收藏页面" + useID + "----" + collectType);
        params.put("collectType", collectType);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                        //请求失败,有可能是网络异常,隐藏刷新页面
                        listview.stopRefresh(false);
                        listview.stopLoadMore();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only the indicator for the current mode is stopped before the data is
                        // applied.
                        switch (STATEING) {
                            case STATE_RESH:
                                listview.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                listview.stopLoadMore();
                                break;
                        }
                        progressData(response);
                        dialog.dismiss();
                    }
                });
    }

    private void progressData(String response) {
        Log.i("TAG", "我的课程=" + response);
        CoolectionCourse coolectionCourse = JSON.parseObject(response, CoolectionCourse.class);
        List<CoolectionCourse.DataBean> data = coolectionCourse.getData();
        // Load-more appends every DataBean's courses. For example, 3 shown plus 2 returned gives 5
        // rows. An empty or null page only shows a toast.
        if (STATEING == STATE_MORE) {
            //原来数据已经加到适配器
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    courseList.addAll(data.get(i).getCourses());
                }
                // A new adapter is built over the whole list and set again each time.
                Collection_studentAdapter collection_studentAdapter = new Collection_studentAdapter(context, courseList);
                listview.setAdapter(collection_studentAdapter);
            } else {
                Toast.makeText(context, "没有了更多的内容", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Refresh and the first load clear and refill the list; null data leaves it empty.
            courseList.clear();
            for (int i = 0; data != null && i < data.size(); i++) {
                courseList.addAll(data.get(i).getCourses());
            }
            Collection_studentAdapter collection_studentAdapter = new Collection_studentAdapter(context, courseList);
            listview.setAdapter(collection_studentAdapter);
        }
    }
}
