/*
 * Shows a list of recommended teachers fetched from the server, with pull-to-refresh and
 * load-more. onCreate creates the empty backing list. findView then shows a loading dialog, wires
 * the XListView to this activity's listener methods and sends the first request for page 0.
 * Refresh resets the page and load-more advances it, and both record STATEING so the shared
 * response callback knows which indicator to stop. STATEING also tells progressData whether to
 * append to teacherrecommonds or replace it. Every response rebuilds a TeacherAdapter over the
 * whole accumulated list.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TeacherAdapter;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommond;
import com.example.administrator.wanhailejiazhang.model.bean.Teacherrecommondclass;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class teacherrecommendedActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {
    private ImageView returnButton;
    private XListView listvew;
    private ArrayList<Teacherrecommondclass> teacherrecommonds;
    private ProgressDialog dialog;
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;
    /**
     * Starts at 0, which matches neither constant, so on the first load the callback stops no
     * indicator and progressData takes its replace branch, just as a refresh does.
     */
    private int STATEING;
    /**
     * Sent to the server as the "page" parameter; load-more adds 3 each time (0, 3, 6, ...) and
     * refresh sets it back to 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherrecommended);
        teacherrecommonds = new ArrayList<Teacherrecommondclass>();
        findView();
    }

    private void initData() {
        recommendedTeachers(page);
    }

    @Override
    public void onRefresh() {
        // The callback reads STATEING when the response arrives rather than when the request is
        // sent, so it must be set before recommendedTeachers is called.
        STATEING = STATE_RESH;
        inRefresh();
    }

    @Override
    public void onLoadMore() {
        STATEING = STATE_MORE;
        inLoadMore();
    }

    private void inLoadMore() {
        page = page + 3;
        recommendedTeachers(page);
    }

    private void inRefresh() {
        page = 0;
        recommendedTeachers(page);
    }
    private void recommendedTeachers(int page) {
        String url = Url.ALL_TOTAL_URL + "/mobile/teacher/getTeacherList";

        Map<String, String> params = new HashMap<>();
        // The school id is the fixed string "1"; the page number is turned into a string because
        // the params map only holds strings.
        params.put("schoolId", "1");
        params.put("page", page + "");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                   // On failure both the refresh header and the load-more footer are stopped
                   // whatever STATEING is, and the list is left unchanged.
                   listvew.stopRefresh(false);
                        listvew.stopLoadMore();
                        dialog.dismiss();
                        Toast.makeText(teacherrecommendedActivity.this,"数据加载失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("LOG","更多的名师推荐——--"+response);
                        // Only the indicator that matches the current gesture is stopped; the
                        // initial load falls through both cases.
                        switch (STATEING) {
                            case STATE_RESH:
                                listvew.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                listvew.stopLoadMore();
                                break;
                        }
                        // The list is updated before the loading dialog is dismissed.
                        progressData(response);
                        dialog.dismiss();
                    }
                });
    }
    private void progressData(String response){
        Teacherrecommond teacherrecommond = JSON.parseObject(response, Teacherrecommond.class);
        List<Teacherrecommond.DataBean> data = teacherrecommond.getData();

        // The empty-content toast appears only when nothing is shown yet and nothing came back;
        // execution still continues, so a refresh clears the list and installs an empty adapter.
        if (teacherrecommonds.size()==0 && (data == null || data.size()==0)){
            Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show();
        }
        // In load-more mode, new rows are appended to the existing ones; with no data the list is
        // kept and a no-more-content toast is shown instead.
        if (STATEING == STATE_MORE) {
            if (teacherrecommond.getData() != null && teacherrecommond.getData().size() > 0) {
                for (int i = 0; i < teacherrecommond.getData().size(); i++) {
                    teacherrecommonds.add(new Teacherrecommondclass(this,teacherrecommond.getData().get(i),false));
                }
                // A new adapter is built over the full list on each append, not just over the new
                // rows.
                TeacherAdapter teacherAdapter = new TeacherAdapter(teacherrecommonds);
                listvew.setAdapter(teacherAdapter);
            } else {
                Toast.makeText(this, "没有了更多的内容", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Refresh and initial load clear the list first; a null or empty data array leaves it
            // empty, so old rows disappear.
            teacherrecommonds.clear();
            for (int i = 0; data != null && i < data.size(); i++) {
                teacherrecommonds.add(new Teacherrecommondclass(this,data.get(i),false));
            }
            TeacherAdapter teacherAdapter = new TeacherAdapter(teacherrecommonds);
            listvew.setAdapter(teacherAdapter);

        }
    }
    private void findView() {
        // Shown before the first request and dismissed by either callback; making it cancelable
        // lets the user close it with Back.
        dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
        dialog.setCancelable(true);
        listvew = (XListView) findViewById(R.id.listvew);
        // Enables the footer that triggers onLoadMore.
        listvew.setPullLoadEnable(true);
          listvew.setXListViewListener(this);
        returnButton = (ImageView) findViewById(R.id.return_button);
        // The listener is wired before initData sends the first request.
        setData();
        initData();
    }

    private void setData() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;

        }
    }


}
