/*
 * Makes one page per subject. Each page is a new ListView that posts the child's id and the
 * subject's id to Url.REPORTURL, then fills itself with a ReportAdapter over the parsed ReportBean
 * list when the answer comes. Titles and pages both come from the subjects list at the same index.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.All_course;
import com.example.administrator.wanhailejiazhang.model.bean.ReportBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Report_Activity's tabs: one page per subject, listing the child's report per scope
 * (Url.REPORTURL with userId and subjectId; data is a list of ReportBean).
 */
public class reportPagerAdapter extends Mybasepager {
    private Context context;
    private List<All_course.DataBean.SubjectsBean> subjects;
    private String chilrdID;

    public reportPagerAdapter(Context context, List<All_course.DataBean.SubjectsBean> subjects, String chilrdID) {
        super(null, context);
        this.context = context;
        this.subjects = subjects;
        this.chilrdID = chilrdID;
    }

    @Override
    public int getCount() {
        // A null subjects list gives no pages, so getPageTitle and getPage are not reached.
        return subjects != null ? subjects.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getSubjectName();
    }

    @Override
    protected View getPage(int position) {
        // Built in code with no layout; the request starts before the view is returned, so the
        // adapter is set later from the callback.
        ListView listView = new ListView(context);
        getDataFromNet(listView, subjects.get(position).getSubjectId() + "");
        return listView;
    }

    private void getDataFromNet(final ListView listView, String subjectId) {
        Map<String, String> params = new HashMap<>();
        // The userId field carries the child id from the constructor, not the cached login id.
        params.put("userId", chilrdID);
        params.put("subjectId", subjectId);
        OkHttpUtils.post().url(Url.REPORTURL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JSONArray data = JSON.parseObject(response).getJSONArray("data");
                ArrayList<ReportBean> dataList = new ArrayList<>();
                if (data != null) {
                    // A missing "data" array leaves the list empty, so the page still gets an
                    // adapter and shows no rows.
                    dataList.addAll(data.toJavaList(ReportBean.class));
                }
                listView.setAdapter(new ReportAdapter(context, dataList));
            }
        });
    }
}
