/*
 * Builds a practice-paper request from a selection of knowledge points and a level, then opens the
 * returned paper. Tapping jump_subject passes this screen's handler to knowledgeActivity and
 * starts it. When a message with what 1 carrying a seletest arrives, it is stored in test and its
 * list is shown in the rows of testgroup. The SeekBar sets the level text in dengji. Once test is
 * set, the start button sends subject, joined scope ids, level and user id to the server, writes
 * the returned ids into test and hands it to newtestActivity.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.WebTitle;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class selectorTestAvtivity extends Activity {
    private int paperUserRelationId;
    private ImageView returen_button;
    private Button start_buttom;
    private LinearLayout testgroup;
    /**
     * Null until the handler gets its first what-1 message, and the start button checks exactly
     * that. progressData later writes paper and topic ids into this same object before it is
     * passed on.
     */
    seletest test;
    //创建Handeler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    test = (seletest) msg.obj;
                    ArrayList<String> list = test.getList();
                    // Resets the three rows first: all lose their text and rows 1 and 2 are
                    // hidden, while row 0 stays visible. This assumes testgroup holds at least
                    // three TextView children.
                    for (int i = 0; i < 3; i++) {
                        TextView textView = (TextView) testgroup.getChildAt(i);
                        textView.setText("");
                        if (i == 1 || i == 2) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                    // Each list entry then fills and shows the row at its index, so the list may
                    // hold no more entries than testgroup has children. With two entries, rows 0
                    // and 1 show them and row 2 stays hidden.
                    for (int i = 0; i < list.size(); i++) {
                        TextView textView = (TextView) testgroup.getChildAt(i);
                        textView.setText(list.get(i));
                        textView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    };
    private String subjectId;
    private ArrayList<String> scopeId;
    private String difficulty;
    private String level;
    private SeekBar progressBar;
    private TextView dengji;
    private LinearLayout jump_subject;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_test_avtivity);
        findview();
    }

    //获取控件ID
    private void findview() {
        start_buttom = (Button) findViewById(R.id.start_buttom);
        returen_button = (ImageView) findViewById(R.id.img);
        jump_subject = (LinearLayout) findViewById(R.id.jump_subject);
        testgroup = (LinearLayout) findViewById(R.id.test);
        progressBar = (SeekBar) findViewById(R.id.progressBar);
        dengji = (TextView) findViewById(R.id.dengji);
        iniData();
    }

    /**
     * Puts the message into the R.id.text view of an inflated dialog_item layout and shows it in
     * an AlertDialog with no buttons added.
     */
    protected void dialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_item, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(string);
        builder.setView(view);
        builder.show();
    }

    //初始化
    private void iniData() {


        // 设置SeekBar进度改变事件
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 复写停止滑动时候执行的方法
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            // 复写按下时候执行的方法
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 复写进度改变时候执行的方法
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Maps progress to levels in steps of two: 0–1 gives 1, 2–3 gives 2, 4–5 gives 3,
                // 6–7 gives 4, and 8 or more gives 5. For example, progress 5 shows "3".
                // getDataFromNet sends this text, not the progress value.
                if (progress < 2) {
                    dengji.setText("1");
                } else if (progress < 4) {
                    dengji.setText("2");
                } else if (progress < 6) {
                    dengji.setText("3");
                } else if (progress < 8) {
                    dengji.setText("4");
                } else
                    dengji.setText("5");
            }
        });

//创建开始练习的按钮
        start_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No request is made without a selection, because getDataFromNet reads every path
                // part from test.
                if (test == null) {
                    dialog("您还没有选择科目知识点!");
                } else {
                    getDataFromNet();
                }
            }
        });

//返回到主页面
        returen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击跳转到选择练习项目的页面
        jump_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only messages with what 1 carrying a seletest are acted on by this handler.
                knowledgeActivity.getHandler(handler);
                startActivity(new Intent(selectorTestAvtivity.this, knowledgeActivity.class));
            }
        });

    }

    //从服务器端拿数据
    private void getDataFromNet() {
        difficulty = test.getDifficulty();
        scopeId = test.getScopeId();
        subjectId = test.getSubjectId();
        userId = test.getUserId();
        // Joins the scope ids with commas, so [12, 15, 20] gives "12,15,20". get(0) needs at least
        // one scope id.
        String Scopid = scopeId.get(0);
        for (int i = 1; i < scopeId.size(); i++) {
            Scopid += "," + scopeId.get(i);
        }
        Log.e("LOG", "拼接后的地址为--" + Scopid);
        // The level shown beside the SeekBar: the paper is asked for at this level, and the level
        // goes with the paper to the hand-in.
        level = dengji.getText().toString();

        // Path order is subject, joined scopes, level, then user id.
        String url = Url.ALL_TOTAL_URL + "/question/paper/select/" + subjectId + "/" + Scopid + "/" + level + "/" + userId;
        // The body is the fixed string "sampleuser". On failure onError is empty, so the user sees
        // nothing.
        OkHttpUtils.postString().url(url).content("sampleuser").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String Json) {
                Toast.makeText(selectorTestAvtivity.this, "联网成功", Toast.LENGTH_SHORT).show();
                Log.e("LOG", "得到10道题的ID" + Json);
                progressData(Json);
            }
        });

    }

    /**
     * Stores paperId, paperUserRelationId and topicIds from the response's data in test before
     * checking them, so they are kept even when no topics came back.
     */
    private void progressData(String json) {
        WebTitle webTitle = JSON.parseObject(json, WebTitle.class);
        WebTitle.DataBean data = webTitle.getData();
        int paperId = data.getPaperId();
        paperUserRelationId = data.getPaperUserRelationId();
        List<Integer> topicIds = data.getTopicIds();
        test.setTopicIds(topicIds);
        test.setPaperUserRelationId(paperUserRelationId);
        test.setPaperID(paperId);
        if (topicIds.size() == 0) {
            dialog("对不起,题库暂时没有该类型的题目");
        } else {
            Intent intent = new Intent(selectorTestAvtivity.this, newtestActivity.class);
            // The chosen level overwrites the difficulty in test, so newtestActivity receives it
            // together with the paper ids under the "title" extra.
            test.setDifficulty(level);
            Log.i("TAG", "等级为=" + level);
            intent.putExtra("title", test);
            startActivity(intent);
        }

    }


}
