/*
 * Builds the page for one timeline entry from a TiempBean. initView inflates the time_ls layout
 * and fills the course header: name, description, teacher and a thumbnail loaded with Glide. It
 * then lists the entry's time items. Clicking an item dispatches on its type: VIDEO and the others
 * open detail activities directly, while ORDER first POSTs for the order details and opens the
 * order screen from the reply. Clicking the header fetches the course detail and opens the video
 * player with the parsed result. order_details and lecturesBeans are shared, reused state for the
 * ORDER path.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.ChirldTestDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TimeListAdapter;
import com.example.administrator.wanhailejiazhang.contrils.faceCourseDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.order_DetailsActicity;
import com.example.administrator.wanhailejiazhang.contrils.parentsCourseDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.TiempBean;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChirldPager{
    private ListView timeLs;
    private Context context;
    private LinearLayout lin;
    private TextView tvCoursename;
    private TextView tvTeachername;
    private TextView tvGrade;
    private TiempBean tiempBean;
    private ImageView imgCourse;
    private List<TiempBean.TimeBeanBean> timeBean;
    /**
     * Built once in the constructor; callers take this inflated view to show the page.
     */
    public View view;
    /**
     * A single instance reused for every ORDER click; each successful response overwrites its
     * fields before it is sent to the order screen.
     */
    private order_Details order_details;
    /**
     * Filled by the order-detail response and handed to order_details; an ORDER click clears it
     * before each request.
     */
    private ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> lecturesBeans;//课程列表对象

    public ChirldPager(Context context, TiempBean tiempBean) {
        this.context = context;
        this.tiempBean = tiempBean;
        order_details=new order_Details();
        lecturesBeans=new ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean>();
        // Must run after tiempBean is assigned, because iniData reads it while binding the header
        // and list.
        view = initView();

    }

    public View initView() {
        View inflate = View.inflate(context, R.layout.time_ls, null);
        timeLs = (ListView) inflate.findViewById(R.id.time_ls);
        lin = (LinearLayout) inflate.findViewById(R.id.lin);
        imgCourse = (ImageView) inflate.findViewById(R.id.img_course);//缩略图
        tvCoursename = (TextView) inflate.findViewById(R.id.tv_coursename);//课程名称
        tvTeachername = (TextView) inflate.findViewById(R.id.tv_teachername);//老师名称
        tvGrade = (TextView) inflate.findViewById(R.id.tv_grade);//课程介绍
        // Called only after every findViewById above, so the fields iniData writes to are already
        // set.
        iniData();
        return inflate;
    }


    private void iniData() {
        // Kept as the same list the adapter shows, so a click position indexes both the same way.
        timeBean = tiempBean.getTimeBean();
        final TimeListAdapter timeListAdapter = new TimeListAdapter(context, tiempBean.getTimeBean());
        timeLs.setAdapter(timeListAdapter);
        timeLs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TiempBean.TimeBeanBean timeBeanBean = timeBean.get(position);
                // The type is matched as a string; a value that matches none of the four cases
                // makes the click do nothing.
                switch (String.valueOf(timeBeanBean.getType())) {
                    case "VIDEO":
                        Intent intent = new Intent(context, parentsCourseDetailsAvtivity.class);
                        String  lectureId= timeBeanBean.getLectureId();
                        String courseId=timeBeanBean.getCourseId();
                        intent.putExtra("lectureId", lectureId);
                        intent.putExtra("courseId", courseId);
                        context.startActivity(intent);
                        break;
                    case "ORDER":
                        // Cleared before the request so lectures from an earlier order are not
                        // appended to the next one.
                        lecturesBeans.clear();
                        String sub_OrderId = timeBeanBean.getSubOrderId();
                        getbuyDetails(sub_OrderId);
                        break;
                    // FACE and CYC open their activities with no extras.
                    case "FACE":
                        Intent intent_face = new Intent(context, faceCourseDetailsAvtivity.class);
                        context.startActivity(intent_face);
                        break;
                    case "CYC":
                        Intent intent_cyc = new Intent(context,ChirldTestDetailsAvtivity.class);
                        context.startActivity(intent_cyc);
                        break;
                }
            }
        });
        tvCoursename.setText(tiempBean.getCourseName());//课程名称
        tvGrade.setText(tiempBean.getCourseDes());//课程介绍
        // The full image URL is a fixed image host followed by the relative path from
        // getPicBigUrl.
        String url = "http://images.example/" + tiempBean.getPicBigUrl();
        Glide.with(context)
                .load(url)
                .into(imgCourse);//缩略图
        tvTeachername.setText(tiempBean.getTeacher());//老师名称
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int course id is turned into a string for the URL path.
                int courseID = tiempBean.getCourseID();
                intoCourseDetails(courseID + "");
            }
        });


    }

    //查询订单详情
    private void getbuyDetails(String sub_OrderId) {
        // The sub-order id is sent as a form parameter to the order-detail endpoint.
        String url = Url.ALL_TOTAL_URL + "/mobile/payOrder/findOrderDetail";
        Map<String, String> params = new HashMap<>();
        params.put("subOrderId", sub_OrderId);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only a toast appears; no screen is opened.
                        Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "查询订单详情成功" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // If the reply has no data object, nothing is opened and the click has
                            // no visible effect.
                            if (data!=null){
                                String orderNum = data.optString("orderNum");//订单号
                                String payStatus = data.optString("payStatus");//是否购买
                                String courseName = data.optString("courseName");//课程名称
                                String teacherName = data.optString("teacherName");//老师名称
                                // Both loops flatten every entry's lectureList into lecturesBeans.
                                // For example, entries with 2 and 3 lectures give 5 beans, each
                                // holding only a name and a price.
                                JSONArray lists = data.optJSONArray("lists");
                                for (int i = 0; i < lists.length(); i++) {
                                    JSONObject item = lists.getJSONObject(i);
                                    JSONArray lectureList = item.optJSONArray("lectureList");
                                    //已购课程列表
                                    for (int j = 0; j < lectureList.length(); j++) {
                                        JSONObject lecture = lectureList.getJSONObject(j);
                                        ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean lecturesBean = new ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean();
                                        lecturesBean.setLectureName(lecture.optString("lectureName"));
                                        // optDouble gives NaN when lecturePrice is missing.
                                        lecturesBean.setLecturePrice(lecture.optDouble("lecturePrice"));
                                        lecturesBeans.add(lecturesBean);
                                    }
                                }
                                // The order screen is started only after all lectures are
                                // collected, with order_details as the order_course extra.
                                Intent intent = new Intent(context, order_DetailsActicity.class);
                                order_details.setIsbuying(payStatus);
                                order_details.setOrderNum(orderNum);
                                order_details.setCourseName(courseName);
                                order_details.setTeacherName(teacherName);
                                order_details.setBuyed_course(lecturesBeans);
                                intent.putExtra("order_course",order_details);
                                context.startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void intoCourseDetails(String courseID) {
        // The course id and the cached "ID" user id go into the URL path, so the request body
        // carries nothing that matters.
        String url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/" + CacheUtils.getString(context, "ID");
        getDataFromNetViedeo(url);
    }

    //请求数据
    private void getDataFromNetViedeo(String url) {
        // The body is a fixed placeholder string; all request data is in the URL.
        OkHttpUtils.postString()
                .url(url)
                .content("demo")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String Json) {

                Log.e("LOG", "得到文章详情页面-" + Json);

                progrssDataCourseDetails(Json);
            }
        });

    }

    private void progrssDataCourseDetails(String json) {
        // fastjson maps the whole reply onto ViewVideo_Details. The player then opens in portrait,
        // vid mode, with false as the last flag.
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, viewVideo_details, false);//点击直播播放
    }
}
