/*
 * Builds one teacher recommendation card. The constructor inflates the teachercourse layout, looks
 * up its views, fills them from a Teacherrecommond.DataBean and shows that teacher's courses in a
 * list. Tapping the teacher header opens teachers_detailsActivity with the teacher id. Tapping a
 * course builds the course detail URL from the course id and the cached user ID, POSTs to it,
 * parses the JSON reply into ViewVideo_Details and opens video_detailsActivity. All view setup
 * happens inside the constructor, through initView → findView → setData → iniData.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherListAdapter;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.teacherrecommendedActivity;
import com.example.administrator.wanhailejiazhang.contrils.teachers_detailsActivity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Teacherrecommondclass{
    private TextView allJiaoxuefangan;
    private CircleImageView teacher;
    private TextView teacherName;
    private TextView xueke;
    private Context context;
    /**
     * Chooses which activity type the context is cast to when the teacher header is clicked.
     */
    private boolean ismore;
    private LinearLayout teacherIntroduced;
    private Teacherrecommond.DataBean dataBean;
    private List<Teacherrecommond.DataBean.TeacherCoursesBean> teacherCourses;
    private MyListview listview;
    /**
     * Cached user ID, read once in setData; an empty value makes intoCourseDetails use 0 as the
     * user segment.
     */
    private String userID;
    private int teachingPlanNum;
    public View view;
    private  int teacherId;
    private LinearLayout teacher_introduced;
    private TextView heightPraise;
    private int startNum;
    private ImageView sex;
    /**
     * ismore is assigned only after initView returns, so it is still false throughout view setup.
     * The click listener reads it later, at click time, and so sees the constructor's argument.
     */
    public Teacherrecommondclass(Context context, Teacherrecommond.DataBean dataBean, boolean more) {
        this.context = context;
        this.dataBean = dataBean;
        view=initView();
        ismore = more;
    }


    private View initView() {
        View inflate = View.inflate(context, R.layout.teachercourse, null);
        findView(inflate);
        return inflate;
    }

    private void findView(View inflate) {
        teacher = (CircleImageView) inflate.findViewById(R.id.teacher);
        teacherName = (TextView) inflate.findViewById(R.id.teacher_name);
        teacher_introduced = (LinearLayout) inflate.findViewById(R.id.teacher_introduced);
        xueke = (TextView) inflate.findViewById(R.id.xueke);
        allJiaoxuefangan = (TextView) inflate.findViewById(R.id.all_jiaoxuefangan);
        heightPraise = (TextView) inflate.findViewById(R.id.height_praise);
        listview = (MyListview) inflate.findViewById(R.id.listview);


        // These calls must follow the lookups above because both use those views; iniData also
        // sets teacherId and teacherCourses, which the click listeners read later.
        setData();
        iniData();
    }

    private void setData() {
        // Read a single time, so a later change to the cached ID does not reach this card's course
        // requests.
        userID = CacheUtils.getString(context, "ID");
        teacher_introduced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ismore is true the context must be a mainActivity, otherwise a
                // teacherrecommendedActivity; a context of the other type throws
                // ClassCastException here. Both branches pass the teacher id as the string extra
                // "teacher".
                if (ismore){
                    Intent intent = new Intent((mainActivity)context, teachers_detailsActivity.class);
                    Log.i("TAG", "teacherId==" + teacherId);
                    intent.putExtra("teacher", teacherId+"");
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent((teacherrecommendedActivity)context, teachers_detailsActivity.class);
                    intent.putExtra("teacher", teacherId+"");
                    context.startActivity(intent);

                }
            }
        });

    }

    private void iniData() {
        dataBean.getRealName();
        teacherCourses = dataBean.getTeacherCourses();
        //学科描述
        String subjectName = dataBean.getSubjectName();
        teachingPlanNum = dataBean.getTeachingPlanNum();
        String realName = dataBean.getRealName();
        // Stored in a field because the header click listener, created earlier in setData, reads
        // it only when tapped.
        teacherId = dataBean.getUserId();
        startNum = dataBean.getStartNum();
        Glide.with(context).load(dataBean.getHeadPic()).into(teacher);
        xueke.setText(subjectName);
        teacherName.setText(realName);
        // A plan count of 12 shows as "12套".
        allJiaoxuefangan.setText(teachingPlanNum +"套");
        // Integer arithmetic turns the star count into a percentage out of 5: 4 gives 400/5 = 80,
        // so "80%", and 3 gives "60%". Multiplying before dividing keeps whole-star counts exact;
        // a count that does not divide evenly is truncated.
        heightPraise.setText(startNum *100/5+"%");
        //Adapter.
        TeacherListAdapter teacherListAdapter = new TeacherListAdapter(context, teacherCourses);
        listview.setAdapter(teacherListAdapter);
        //视屏详情的接口
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes teacherCourses directly, the same list given to
                // TeacherListAdapter, so rows and list entries stay in the same order.
                int id1 = teacherCourses.get(position).getId();
                String courseId = id1 + "";
                Log.i("TAG", "得到的视屏ID==" + courseId);
                intoCourseDetails(courseId);
            }
        });

    }


    /**
     * 视屏档案详情
     * 地址格式: courseDetail/{courseId}/{uId}，未登录时uId为0
     *
     * @param courseId 课程ID
     */

    private void intoCourseDetails(String courseId) {
        String url;
        // Course 15 with no cached ID produces COURSEDETAILS + "15/0"; with cached ID "7" it
        // produces COURSEDETAILS + "15/7".
        if ("".equals(userID)) {
            url = Url.COURSEDETAILS + courseId + "/0";
        } else {
            url = Url.COURSEDETAILS + courseId + "/" + userID;

        }


        Log.e("LOG", "userID===" + userID);
        //视屏详情的数据
        getDataFromNet(url);
    }


    /**
     *从网络请求数据
     *
     * @param url 请求地址
     */
    private void getDataFromNet(String url) {
        // Sends the literal string "request" as the POST body. On failure the user sees a network
        // error toast and nothing opens.
        OkHttpUtils
                .postString()
                .url(url)
                .content("request")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String Json) {
                        // Only a successful response continues to parsing and the activity launch.
                        progrssDataCourseDetails(Json);
                    }
                });

    }



    private void progrssDataCourseDetails(String json) {
        // Parses the whole reply into ViewVideo_Details with fastjson and passes it on unchecked
        // to video_detailsActivity.intentTo, together with portrait mode, vid type and false.
        ViewVideo_Details video_details = JSON.parseObject(json, ViewVideo_Details.class);
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid,video_details,false);
    }
}
