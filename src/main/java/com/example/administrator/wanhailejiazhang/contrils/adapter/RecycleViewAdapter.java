/*
 * Shows courses as cards with the teacher's photo, name, city, grade and subject and the course's
 * name, description and price. Tapping a card builds a course-detail URL from the course id and
 * the cached user id, then posts to it. The JSON reply is parsed into a detail object, and the
 * video detail screen opens with it. The user id is read from the cache once, in the constructor,
 * and this instance does not read it again.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.CoursePagerBean;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHolder> {

    private Context context;
    private List<CoursePagerBean.DataBean> datalist;
    /**
     * Holds the course bound most recently. Each click handler captures its own copy in
     * clickedBean and does not read this field when the tap happens.
     */
    private CoursePagerBean.DataBean dataBean;
    private String userID;

    public RecycleViewAdapter(Context context, List<CoursePagerBean.DataBean> datalist) {

        this.context = context;
        this.datalist = datalist;
        // The value is cached under the key "ID". An empty string means no id is stored, and
        // intoCourseDetails sends 0 in its place.
        userID = CacheUtils.getString(context,"ID");
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.courserecycle_item, null);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        dataBean = datalist.get(position);
        // Copied into a final local so the listener opens the course bound at this position and
        // not whatever the shared field holds when the user taps.
        final CoursePagerBean.DataBean clickedBean = dataBean;

        final CoursePagerBean.DataBean.TeacherBean teacher = datalist.get(position).getTeacher();
        holder.courseDes.setText(dataBean.getCourseDes());

        holder.grade.setText(teacher.getGradeName());

        // A fixed prefix character is placed before the original price from the bean.
        holder.price.setText("\uffe5"+dataBean.getOriginalPrice());
        holder.subjectName.setText(teacher.getSubjectName());
        holder.courseName.setText(dataBean.getCourseName());
        holder.teacherDizhi.setText(teacher.getCityName());
        holder.teachername.setText(teacher.getRealName());
        // The placeholder drawable shows while the teacher's photo loads, and the request is tied
        // to the adapter's context.
        Glide.with(context).load(teacher.getHeadPic()).placeholder(R.drawable.user_au).into(holder.headpic);


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                      // For example, a course with id 42 becomes the path segment "42".
                      int courseID = clickedBean.getId();

                      intoCourseDetails(courseID+"");
            }
        });
    }

    /**
     * Builds the URL as base + /mobile/tbCourse/courseDetail/{courseId}/{userId} and fetches it.
     */
    private void intoCourseDetails(String s) {

        // a user id of 0 stands for no logged-in user
        String url;
        // For course "42", an empty cached id gives .../courseDetail/42/0, and an id of "7" gives
        // .../courseDetail/42/7.
        if("".equals(userID)){
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/"+s+"/"+0;
        }else{
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/"+s+"/"+userID;
        }
        Log.e("LOG","userID==="+userID);
        getDataFromNet(url);


    }

    private void getDataFromNet(String url) {

        // The POST body is a fixed string, and the course and user ids travel only in the URL
        // path.
        OkHttpUtils.postString()
                .url(url)
                .content("zhangsan")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only shows a fixed toast, and no detail screen opens.
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String Json) {


                        // On success the raw body goes straight to parsing and navigation.
                        progrssDataCourseDetails(Json);




                    }
                });

    }

    private void progrssDataCourseDetails(String json) {

        // fastjson maps the reply onto ViewVideo_Details, and the result is passed on as it is.
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);

        // Opens the detail screen in portrait mode with the vid play type and carries the parsed
        // details.
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, viewVideo_details, false);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return datalist!=null?datalist.size():0;
    }

    /**
     * Finds every view of the card once per holder, so binding only has to set values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private final View item;
        private CircleImageView headpic;

        private TextView teachername;


        private ImageView sex;

        private TextView teacherDizhi;

        private TextView grade;

        private TextView subjectName;

        private TextView courseName;


        private TextView price;

        private TextView courseDes;




        public MyViewHolder(View item) {
            super(item);
            this.item = item;

            headpic = (CircleImageView) item.findViewById(R.id.headpic);

            teachername = (TextView) item.findViewById(R.id.teachername);

            sex = (ImageView) item.findViewById(R.id.sex);
            teacherDizhi = (TextView) item.findViewById(R.id.teacher_dizhi);

            grade = (TextView) item.findViewById(R.id.grade);

            subjectName = (TextView) item.findViewById(R.id.subject_name);

            courseName = (TextView) item.findViewById(R.id.courseName);
            price = (TextView) item.findViewById(R.id.price);

            courseDes = (TextView) item.findViewById(R.id.courseDes);

        }
    }
}
