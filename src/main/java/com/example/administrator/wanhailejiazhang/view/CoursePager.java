/*
 * Shows the signed-in user's course list in a pull-to-refresh, load-more list, with seven rows per
 * page from the server. The constructor inflates the layout, registers this object as the list's
 * listener and runs iniData. iniData reads the cached user id and either fetches page 1 or, when
 * the id is empty, shows the all_couse image. onRefresh and onLoadMore set STATEING and the shared
 * page counter before the request. The response callback uses STATEING to stop the matching list
 * indicator, and proGressData then merges into or replaces dataBeans_all and binds a new adapter.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MycourseAdapter;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CoursePagerBean;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CoursePager implements XListView.IXListViewListener{
    /**
     * STATEING holds one of these two codes, but until the first refresh or load-more it stays 0,
     * so the first load matches neither case in onResponse and takes the replace branch in
     * proGressData.
     */
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;
    public Context context;
    public View view1;
    private XListView recycleview;
    private ArrayList<CoursePagerBean.DataBean> dataBeans_all;
    /**
     * One-based page number sent to the server: refresh resets it to 1 and each load-more adds one
     * before its request.
     */
    private int page=1;
    private int STATEING;
    private String userId;
    private ImageView all_couse;
    public CoursePager(Context context){
        this.context=context;
        view1 =initView();
    }
    private View initView(){
        View view1 = View.inflate(context, R.layout.courseselector_item, null);
        dataBeans_all = new ArrayList<CoursePagerBean.DataBean>();
        findView(view1);
        iniData();
        return view1;
    }
    private void findView(View view1){
        recycleview = (XListView) view1.findViewById(R.id.recycleview);
        recycleview.setPullLoadEnable(true);
        recycleview.setXListViewListener(this);
        all_couse = (ImageView) view1.findViewById(R.id.all_couse);

    }
    public void iniData(){
        userId =  CacheUtils.getString(context, "ID");
        // Only a non-empty cached id triggers a request; the empty case leaves the list without an
        // adapter.
        if (!"".equals(userId)){
            all_couse.setVisibility(View.GONE);
            getCourseFromNet(page);
        }else{
            all_couse.setVisibility(View.VISIBLE);
        }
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
        // The counter advances before the request and is not moved back on error or on an empty
        // page, so the next load-more asks for the page after that.
        page++;
        getCourseFromNet(page);
    }

    private void inRefresh() {
        page = 1;
        getCourseFromNet(page);
    }
    private void getCourseFromNet(int page) {
        getDataFromNet(page +"");
    }

    private void getDataFromNet(String page) {
        String url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/getMyCourse";
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("page",page);
        params.put("pageSize","7");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both list indicators are stopped on failure, whichever was running.
                        all_couse.setVisibility(View.VISIBLE);
                        recycleview.stopRefresh(false);
                        recycleview.stopLoadMore();
                        Toast.makeText(context, "网络连接异常,请检查网络是否关闭", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only the indicator matching the request's kind is stopped; with STATEING
                        // still 0 neither branch runs.
                        switch (STATEING) {
                            case STATE_RESH:
                                recycleview.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                recycleview.stopLoadMore();
                                break;
                        }
                        proGressData(response);
                    }
                });
    }

    private void proGressData(String response) {
        CoursePagerBean coursePagerBean = JSON.parseObject(response, CoursePagerBean.class);
        List<CoursePagerBean.DataBean> datalist = coursePagerBean.getData();
        // A missing data array counts as an empty page, so the size checks below never see null.
        if (datalist == null) {
            datalist = new ArrayList<CoursePagerBean.DataBean>();
        }
        dataBeans_all.addAll(datalist);
        // A load-more page adds to the rows shown, any other page replaces them.
        if ((STATEING==STATE_MORE ? dataBeans_all : datalist).size()==0){
            all_couse.setVisibility(View.VISIBLE);
        }else {
            all_couse.setVisibility(View.GONE);
        }
        // For load-more, dataBeans_all already holds the new rows from the addAll above: 7 rows
        // shown plus 7 fetched gives 14 rows for the new adapter.
        if (STATEING==STATE_MORE){
            if (datalist!=null&&datalist.size()>0){
                Log.e("LOG","dataBeans_all=="+dataBeans_all.size());
                MycourseAdapter mycourseAdapter=new MycourseAdapter(context, dataBeans_all);
                recycleview.setAdapter(mycourseAdapter);
            }else{
                // An empty load-more page keeps the current adapter and only shows a toast.
                Toast.makeText(context, "没有了更多的内容",Toast.LENGTH_SHORT).show();
            }
        }else{
            // The rows appended above are dropped and this page alone is kept: with 7 rows shown
            // and a refresh returning 3, the list ends with 3.
            dataBeans_all.clear();
            dataBeans_all.addAll(datalist);
            MycourseAdapter mycourseAdapter=new MycourseAdapter(context, dataBeans_all);
            recycleview.setAdapter(mycourseAdapter);
        }
    }
}
