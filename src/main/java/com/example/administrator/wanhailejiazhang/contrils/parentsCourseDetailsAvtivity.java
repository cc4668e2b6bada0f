/*
 * Shows one recorded lecture's details. onCreate reads lectureId and courseId from the Intent and
 * the user ID from CacheUtils, binds the views through findView, then starts a GET request with
 * those three values through initData. progressData reads courseName, lectureName, courseTime and
 * createTime from the top-level JSON object and fills the labels. A network error or a body that
 * is not valid JSON shows a toast instead.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class parentsCourseDetailsAvtivity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private TextView courseName;
    private TextView tvCouesename;
    private TextView tvLgtime;
    private TextView tvCourseway;
    private TextView tvHowtime;
    private String userID;
    private String courseId;
    private String lectureId;
    private String courseName1;
    private String lectureName;
    private String courseTime;
    private String createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_avtivity);
        lectureId = getIntent().getStringExtra("lectureId");
        courseId = getIntent().getStringExtra("courseId");
        userID = CacheUtils.getString(parentsCourseDetailsAvtivity.this, "ID");
        findView();
        initData();
    }

    private void initData() {
        getDataFromNet();
    }

    private void getDataFromNet() {
        String url = Url.ALL_TOTAL_URL + "tbUserRecord/getVideoCourseInfo";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("lectureId", lectureId);
        params.put("userId", userID);
        // With a GET builder the three params travel as query parameters; a null extra or ID is
        // passed as it is.
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.i("TAG", "报的异常是"+e.toString());
                Toast.makeText(parentsCourseDetailsAvtivity.this, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // The views are updated directly from this callback through progressData.
                progressData(response);
            }

        });
    }

    private void progressData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
             // optString with a "" default turns a missing key into empty text, so only a body
             // that is not valid JSON reaches the catch.
             courseName1 = jsonObject.optString("courseName", "");
             lectureName = jsonObject.optString("lectureName", "");
             courseTime = jsonObject.optString("courseTime", "");
             createTime = jsonObject.optString("createTime", "");

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            // Returning here leaves the labels with their layout text.
            return;
        }
        courseName.setText(""+courseName1);
        tvCouesename.setText("章节: "+lectureName);
        tvHowtime.setText("授课时间: "+createTime);
        // courseTime is shown as received; for example "45" displays as "时长: 45".
        tvLgtime.setText("时长: "+courseTime);
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        courseName = (TextView) findViewById(R.id.course_name);
        tvCouesename = (TextView) findViewById(R.id.tv_couesename);
        tvLgtime = (TextView) findViewById(R.id.tv_lgtime);
        tvCourseway = (TextView) findViewById(R.id.tv_courseway);
        tvHowtime = (TextView) findViewById(R.id.tv_howtime);
        setData();
    }

    private void setData() {
     // The return button is the only view that uses onClick.
     returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()){
          case R.id.return_button:
              finish();
          break;
      }
    }
}
