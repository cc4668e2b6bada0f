/*
 * Paged list of hot articles loaded from the server, four per request. findView shows a progress
 * dialog and sets up the pull list, then setData wires clicks and starts the first load of page 1.
 * Pull-to-refresh resets to page 1 and replaces the list. Load-more moves to the next page and
 * appends to it. Tapping a row opens the article's detail page by URL. The page counter, the
 * request-kind flag and dataBeans_all are shared by these paths and the async response callback.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.SendgridlistBase;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.MobleHotCourse;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClassroomActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
    private ImageView returnButton;
    private XListView listview;
    private SendgridlistBase sendgridlistBase;
    private List<MobleHotCourse.DataBean> data;
    /**
     * Rows backing the adapter; the item-click handler indexes into it too, so it must match what
     * the list shows.
     */
    private ArrayList<MobleHotCourse.DataBean> dataBeans_all;
    /**
     * Kind of the pending request. It starts at 0, which matches neither constant, so the first
     * load takes the replace branch in onResponse.
     */
    private int STATEING;
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        dataBeans_all = new ArrayList<>();
        findView();
    }

    private void findView() {
        // Shown before the first request and dismissed in both callbacks; being cancelable lets
        // the user close it before a reply arrives.
        dialog = ProgressDialog.show(ClassroomActivity.this, null, "页面加载中，请稍后..");
        dialog.setCancelable(true);
        returnButton = (ImageView) findViewById(R.id.return_button);
        listview = (XListView) findViewById(R.id.listview);
        // Without this the footer's load-more never fires onLoadMore.
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        setData();
    }

    private void setData() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions sit one past dataBeans_all indices, so tapped row 1 reads item 0.
                String cirtleID = dataBeans_all.get(position - 1).getId();
                String url = Url.ALL_TOTAL_URL + "/mobile/teacher/toTeacherArticle/"+cirtleID;
                Intent intent = new Intent(ClassroomActivity.this, cirtleDetalisActicvity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        returnButton.setOnClickListener(this);
        initData();


    }

    private void initData() {
        getDataFromNet(page);
    }

    @Override
    public void onRefresh() {
        STATEING = STATE_RESH;
        inRefresh();
    }

    @Override
    public void onLoadMore() {
        STATEING = STATE_MORE;
        inLoadMore();
    }

    private void inLoadMore() {
        Log.i("TAG", "inLoadMore");
        // The counter moves up before the reply and is not rolled back, so after an empty or
        // failed page 3 the next load-more asks for page 4.
        page++;
        getDataFromNet(page);
    }

    private void inRefresh() {
        Log.i("TAG", "inRefresh");
        // Refresh always starts again from the first page.
        page = 1;
        getDataFromNet(page);
    }

    private void getDataFromNet(final int page) {

        String url = Url.ALL_TOTAL_URL + "/mobile/teacher/getHotArticles";
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Each request asks for four items, so every page adds at most four rows.
        params.put("pageSize", "4");
        OkHttpUtils.post().url(url).params(params).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        // An error ends both the refresh and the load-more indicators, whichever
                        // was active.
                        listview.stopRefresh(false);
                        listview.stopLoadMore();
                        Toast.makeText(ClassroomActivity.this, "网络连接异常,请检查网络是否关闭", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response) {
                        // This stops only the indicator of the matching request; on the first load
                        // STATEING is 0 and neither case runs.
                        switch (STATEING) {
                            case STATE_RESH:
                                listview.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                listview.stopLoadMore();

                                break;
                        }
                        MobleHotCourse all_course = JSON.parseObject(response, MobleHotCourse.class);
                        List<MobleHotCourse.DataBean> data = all_course.getData();
                        // Load-more appends. The adapter is made here only if none exists yet, and
                        // an empty or null page leaves the list as it is and shows "no more
                        // content".
                        if (STATEING == STATE_MORE) {
                            if (data != null && data.size() > 0) {
                                dataBeans_all.addAll(data);
                                Log.e("LOG", "dataBeans_all==" + dataBeans_all.size());
                                if (sendgridlistBase == null) {
                                    sendgridlistBase = new SendgridlistBase(ClassroomActivity.this, dataBeans_all);
                                    listview.setAdapter(sendgridlistBase);
                                }
                                sendgridlistBase.notifyDataSetChanged();
                            } else {
                                Toast.makeText(ClassroomActivity.this, "没有了更多的内容", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // The first load and refresh replace all rows and build a fresh
                            // adapter; a null data list leaves the list empty.
                            dataBeans_all.clear();
                            if (data != null) {
                                dataBeans_all.addAll(data);
                            }
                            sendgridlistBase = new SendgridlistBase(ClassroomActivity.this, dataBeans_all);
                            listview.setAdapter(sendgridlistBase);
                        }
                        // Later calls dismiss a dialog that is already gone.
                        dialog.dismiss();

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            default:
                break;
        }
    }
}
