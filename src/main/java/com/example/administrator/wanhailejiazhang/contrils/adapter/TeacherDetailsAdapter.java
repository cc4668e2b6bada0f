/*
 * Lists a teacher's courses. Each row shows the course name and description and a control that
 * opens the course. Tapping that control builds the course-detail URL from the course id and the
 * user id cached at construction. It then posts a homeFlag form parameter to that URL, parses the
 * JSON reply, and opens the video detail screen. An empty cached id is sent as 0.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.TEacherDetails;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeacherDetailsAdapter extends RecyclerView.Adapter<TeacherDetailsAdapter.MyViewHolder> {
    private List<TEacherDetails.DataBean.TeacherCoursesBean> teacherCourses;
    private Context context;
    /**
     * Read once in the constructor, so this adapter never sees later changes to the cached id.
     */
    private final String userID;

    public TeacherDetailsAdapter(Context context, List<TEacherDetails.DataBean.TeacherCoursesBean> teacherCourses) {
        this.context = context;
        this.teacherCourses = teacherCourses;
        userID = CacheUtils.getString(context,"ID");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.teacherdetailscourse_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listener captures the bound position and looks the course up in the list only when
        // tapped, so it opens whatever course sits at that index at that moment.
        holder.intoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a course with id 15 becomes the string "15".
                int courseID = teacherCourses.get(position).getId();
                intoCourseDetails(courseID+"");
            }
        });
        holder.courseName.setText(teacherCourses.get(position).getCourseName());
        holder.courseIntruction.setText(teacherCourses.get(position).getCourseDes());
    }

    private void intoCourseDetails(String s) {

        // a user id of 0 stands for no logged-in user
        String url;
        // For course "15", an empty id gives .../courseDetail/15/0, and an id of "7" gives
        // .../courseDetail/15/7.
        if("".equals(userID)){
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/"+s+"/"+0;
        }else{
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/"+s+"/"+userID;
        }
        Log.e("LOG","userID==="+userID);
        getDataFromNet(url);


    }

    private void getDataFromNet(String url) {

        // Sent as form parameters of the POST, with homeFlag fixed at "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeFlag", "1");




        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only shows a fixed toast, and no detail screen opens.
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String Json) {


                        progrssDataCourseDetails(Json);

                    }

                });



    }

    private void progrssDataCourseDetails(String json) {

        // fastjson maps the reply onto ViewVideo_Details, and the result is passed on as it is.
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);
        // Opens the detail screen in portrait mode with the vid play type.
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, viewVideo_details, false);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return teacherCourses!=null?teacherCourses.size():0;
    }




    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView courseName;
        private TextView intoCourse;
        private TextView courseIntruction;
        public MyViewHolder(View view) {
            super(view);

            courseName = (TextView) view.findViewById(R.id.course_name);

            intoCourse = (TextView) view.findViewById(R.id.into_course);

            courseIntruction = (TextView) view.findViewById(R.id.course_intruction);
        }
    }
}
