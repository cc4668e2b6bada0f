/*
 * Shows the result of a handed-in paper and lets the user open its analysis. onCreate reads a
 * seletest from the "dcourse" extra and copies its fields. iniData then posts subject, joined
 * scope ids, relation id, user id and difficulty to finishPaper, and the returned score fills
 * fraction. The grade text and list adapter come from the copied fields. Tapping details asks
 * topicAnalysis for this paper and the cached user ID; if topics come back, it opens
 * newtestActivity with a fresh seletest marked as not a test.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.CourselistviewAdapter;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CourseBean;
import com.example.administrator.wanhailejiazhang.model.bean.SeeTimu;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 提交页面
 */
public class submitActivity extends Activity implements View.OnClickListener {
    private ImageView img, return_button;
    private TextView fraction, Statements, details, grade;
    private seletest courseInfor;
    private String difficulty;
    private ArrayList<String> list;
    private ListView listview;
    private String subjectId;
    private String userId;
    private int paperUserRelationId;
    private ArrayList<Integer> topicIds;
    private int paperID;
    /**
     * Read from the cache under "ID". IntoTest uses this, not the userId copied from courseInfor.
     */
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        userID = CacheUtils.getString(this, "ID");
       /*获取对象数据*/
        courseInfor = (seletest) getIntent().getSerializableExtra("dcourse");
        // The "dcourse" extra must be set by the caller, since this dereferences courseInfor
        // directly. It must run before findView, because iniData and its request read these
        // fields.
        proGressgetIntent();
       /*找控件*/
        findView();
    }

    private void proGressgetIntent() {
        difficulty = courseInfor.getDifficulty();
        list = courseInfor.getList();
        subjectId = courseInfor.getSubjectId();
        userId = courseInfor.getUserId();
        paperUserRelationId = courseInfor.getPaperUserRelationId();
        topicIds = courseInfor.getTopicIds();
        paperID = courseInfor.getPaperID();

    }

    private void findView() {
        img = (ImageView) findViewById(R.id.img);
        fraction = (TextView) findViewById(R.id.fraction);
        Statements = (TextView) findViewById(R.id.Statements);
        listview = (ListView) findViewById(R.id.list);
        grade = (TextView) findViewById(R.id.grade);
        details = (TextView) findViewById(R.id.details);
        // Looks up R.id.img again, so return_button and img are one view and onClick's R.id.img
        // case handles its taps.
        return_button = (ImageView) findViewById(R.id.img);
        details.setOnClickListener(this);
        return_button.setOnClickListener(this);
        iniData();

    }

    private void iniData() {
        String url = Url.ALL_TOTAL_URL + "/question/paper/finishPaper";
        // The request starts before grade and list are filled, and its score arrives later through
        // the callback.
        getDataFromNet(url);
        // A difficulty of "3" shows "3级".
        grade.setText(difficulty + "级");
        //设置适配器
        CourselistviewAdapter courseAdapter = new CourselistviewAdapter(this, list);
        listview.setAdapter(courseAdapter);
    }

    protected void dialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_item, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(string);
        builder.setView(view);
        builder.show();
    }

    private void getDataFromNet(String url) {

        //从ArrayList中循环出
        ArrayList<String> scopeIds = courseInfor.getScopeId();
        // get(0) needs at least one scope id. Ids are joined with commas, so [4, 9] gives "4,9".
        String scopeId = scopeIds.get(0);
        for (int i = 1; i < scopeIds.size(); i++) {
            scopeId = scopeId + "," + scopeIds.get(i);
        }
        Log.e("LOG", "得到的scopeId" + scopeId);
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("scopeId", scopeId);
        // The int becomes a string by concatenation, since all the form params are strings.
        params.put("paperUserRelationId", paperUserRelationId + "");
        params.put("userId", userId);
        params.put("difficulty", difficulty);

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only this request reports failure; the analysis request's onError is empty.
                dialog("网络连接失败");
            }

            @Override
            public void onResponse(String response) {
                progressData(response);
                Log.e("LOG", "交卷得到的答案为--" + response);

            }
        });
    }

    /*解析数据*/
    private void progressData(String response) {
        // Reads data.score from the response, so a score of 80 shows "80分".
        CourseBean courseBean = JSON.parseObject(response, CourseBean.class);
        int score = courseBean.getData().getScore();
        fraction.setText(score + "分");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                finish();
                break;
            case R.id.details:
                IntoTest();
                break;
        }
    }

    private void IntoTest() {
        // The path is the paper id followed by the cached user ID.
        String url = Url.ALL_TOTAL_URL + "/question/paper/topicAnalysis/" + this.paperID + "/" + this.userID;
        Log.i("TAG", "url=" + url);
        getAnswerDataFromNet(url);
    }

    private void getAnswerDataFromNet(String url) {
        OkHttpUtils.postString().url(url).content("sampleuser").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                progressAnswerData(response);
            }
        });
    }

    private void progressAnswerData(String response) {
        SeeTimu seeTimu = JSON.parseObject(response, SeeTimu.class);
        List<Integer> topicIds;
        SeeTimu.DataBean data = seeTimu.getData();
        topicIds = data.getTopicIds();
        // A new seletest rather than courseInfor, built from fixed constructor arguments. It
        // carries only the analysis topic ids and relation id, with setIsTest(false).
        seletest seletest = new seletest("1", "2", null, null);
        seletest.setIsTest(false);
        seletest.setTopicIds(topicIds);
        seletest.setPaperUserRelationId(data.getPaperUserRelationId());
        // An empty topic list shows a toast instead of opening newtestActivity.
        if (topicIds.size() > 0) {
            Intent seeAnserTest = new Intent(submitActivity.this, newtestActivity.class);
            seeAnserTest.putExtra("title", seletest);
            startActivity(seeAnserTest);
        } else {
            Toast.makeText(this, "没有该类型的题目", Toast.LENGTH_SHORT).show();
        }
    }
}
