/*
 * Lists courses with their teacher details, and on a tap fetches that course's detail and opens
 * the video detail screen. getView binds a CoursePagerBean.DataBean and its teacher into a
 * courserecycle_item row and attaches a click listener. The tap goes to intoCourseDetails, which
 * builds a URL from the course id and the user ID read from CacheUtils in the constructor.
 * getDataFromNet then posts that URL with OkHttpUtils and passes the response body to
 * progrssDataCourseDetails, which parses it with fastjson and starts video_detailsActivity. userID
 * is read only once, so a value cached later is not seen by an existing adapter.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MycourseAdapter extends BaseAdapter {

    private String userID;
    private Context context;
    private List<CoursePagerBean.DataBean> datalist;
    /**
     * Shared by every row and overwritten on each getView call, so after a layout pass it holds
     * whichever row was bound last. Only the binding lines right after the assignment read it.
     */
    private CoursePagerBean.DataBean dataBean;

    public MycourseAdapter(Context context, ArrayList<CoursePagerBean.DataBean> dataBeans_all) {
        this.context = context;
        this.datalist = dataBeans_all;
        // An empty-string result makes intoCourseDetails put 0 in place of the user id in the
        // detail URL.
        userID = CacheUtils.getString(context, "ID");
    }

    @Override
    public int getCount() {
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position; callers use their own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view=View.inflate(context, R.layout.courserecycle_item,null);
        } else {
            view=convertView;
        }
        // Every text below is overwritten on each bind, so a recycled row keeps nothing from its
        // earlier position.
        dataBean = datalist.get(position);
        CircleImageView headpic = (CircleImageView) view.findViewById(R.id.headpic);
        //老师姓名
        TextView teachername = (TextView) view.findViewById(R.id.teachername);
        //性别
        ImageView sex = (ImageView) view.findViewById(R.id.sex);
        //老师地址
        TextView dizhi = (TextView) view.findViewById(R.id.teacher_dizhi);
        //年级
        TextView grade = (TextView) view.findViewById(R.id.grade);
        //科目
        TextView subjectName = (TextView) view.findViewById(R.id.subject_name);
        //课程名字
        TextView courseName = (TextView) view.findViewById(R.id.courseName);
        //课程价格
        TextView price = (TextView) view.findViewById(R.id.price);
        //课程介绍
        TextView courseDes = (TextView) view.findViewById(R.id.courseDes);
        // This is the same object as dataBean.getTeacher(), fetched again by position.
        CoursePagerBean.DataBean.TeacherBean teacher = datalist.get(position).getTeacher();
        //根据上表设置
        courseDes.setText(dataBean.getCourseDes());
        grade.setText(teacher.getGradeName());
        // The price is the raw value with a yen sign in front; an original price of 99 shows as
        // "￥99".
        price.setText("￥"+ dataBean.getOriginalPrice());
        subjectName.setText(teacher.getSubjectName());
        courseName.setText(dataBean.getCourseName());
        dizhi.setText(teacher.getCityName());
        teachername.setText(teacher.getRealName());
        // The user_au drawable shows while the teacher's head picture loads.
        Glide.with(context).load(teacher.getHeadPic()).placeholder(R.drawable.user_au).into(headpic);
        // A fresh listener replaces the old one on each bind. It reads the id from datalist
        // through the captured position, not from the shared dataBean field, so a recycled row
        // opens the course it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int courseID = datalist.get(position).getId();
                intoCourseDetails(courseID+"");
            }
        });
        return view;
    }

    //根据课程的id进入课程详情页面

    private void intoCourseDetails(String courseID) {
        String url;
        // For course 12 with an empty cached ID the URL ends in
        // /mobile/tbCourse/courseDetail/12/0; with ID 5 it ends in /12/5.
        if("".equals(userID)){
             url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" +courseID+"/"+0;
        }else {
             url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" +courseID+"/"+userID;
        }
        Log.e("LOG","userID==="+userID);
        // The request runs asynchronously, so this returns at once and the screen opens later from
        // the callback.
        getDataFromNet(url);

    }

    /**
     * Only a successful response leads anywhere. A failed request opens no screen; onError says
     * so in a toast.
     */
    private void getDataFromNet(String url) {
        // The course and user ids travel in the URL path; the posted body is a fixed text string.
        OkHttpUtils
                .postString()
                .url(url)
                .content("zhangsan")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "网络连接异常,请检查网络是否关闭", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String Json) {
                        // The whole response string goes on to parsing.
                        progrssDataCourseDetails(Json);
                    }
                });
    }

    private void progrssDataCourseDetails(String json) {
        //解析数据 Viewvideo_Details

        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);
        // The parsed detail object goes whole to intentTo, together with portrait mode, the vid
        // play type and false.
        video_detailsActivity.intentTo(context, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, viewVideo_details, false);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer would make the base observable throw, so it is skipped.
        if(observer!=null){
            super.unregisterDataSetObserver(observer);

        }

    }
}
