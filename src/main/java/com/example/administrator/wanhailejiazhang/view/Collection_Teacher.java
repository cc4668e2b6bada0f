/*
 * Shows the user's collected teachers in a paged XListView. The constructor reads the cached user
 * id and inflates indent_item, and inData sends the first page request and wires the list.
 * Pull-to-refresh resets page to 1 and load-more increments it. Both record the mode in STATEING,
 * which the response handler uses to stop the matching indicator. progressData then either
 * replaces or appends the teachers. Tapping a row opens that teacher's details.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Collection_teacherAdapter;
import com.example.administrator.wanhailejiazhang.contrils.collectionActivity;
import com.example.administrator.wanhailejiazhang.contrils.teachers_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.CoolectionTeacher;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Collection_Teacher implements XListView.IXListViewListener {
    public View view;
    private XListView listview;
    private Context context;
    private View inflate;
    /**
     * Read once from the cached "ID" value and sent as userId with every page request.
     */
    private final String useID;
    private String Course = "COURSE_COLLECT";//课程
    private String Teacher = "TEACHER_COLLECT";//老师
    private ArrayList<CoolectionTeacher.DataBean.TeachersBean> teacherbeanlist;
    private int page = 1;
    private final int STATE_RESH = 1;//刷新
    private final int STATE_MORE = 2;//加载
    /**
     * Starts at 0, which matches neither state, so the first load stops no indicator and takes the
     * replace branch in progressData.
     */
    private int STATEING;//定义当前状态，默认刷新状态
    private ProgressDialog dialog;

    public Collection_Teacher(Context context) {
        //初始化进度条
        dialog = ProgressDialog.show(context, null, "页面加载中，请稍后..");
        dialog.dismiss();
        this.context = context;
        // Read before iniView, because the first request sent from inData needs it.
        useID = CacheUtils.getString(context, "ID");//读取用户ID
        view = iniView();

    }

    private View iniView() {
        teacherbeanlist = new ArrayList<CoolectionTeacher.DataBean.TeachersBean>();
        inflate = View.inflate(context, R.layout.indent_item, null);
        inData();
        return inflate;
    }

    @Override
    public void onRefresh() {
        STATEING = STATE_RESH;//更改当前状态为刷新状态
        inRefresh();
    }

    @Override
    public void onLoadMore() {
        STATEING = STATE_MORE;//更改当前状态到加载更多的状态
        inLoadMore();
    }

    private void inLoadMore() {
        // page advances before the request. For example, after the first page, the first load-more
        // asks for page 2.
        page++;
        getDataFromNet(Teacher, page);
    }

    private void inRefresh() {
        // A refresh always starts over from page 1; the next load-more then asks for page 2.
        page = 1;//默认第一页
        getDataFromNet(Teacher, page);
    }


    private void inData() {
        getDataFromNet(Teacher, 1);
        listview = (XListView) inflate.findViewById(R.id.listview);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted down by one to index teacherbeanlist: row 1 maps to
                // element 0.
                CoolectionTeacher.DataBean.TeachersBean teachersBean = teacherbeanlist.get(position - 1);
                int userId = teachersBean.getUserId();
                Log.i("TAG", "得到老師的Id=" + userId);
                // The context must be a collectionActivity, or this cast throws.
                Intent intent = new Intent((collectionActivity) context, teachers_detailsActivity.class);
                intent.putExtra("teacher", userId + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * @param collectType 类型,老师或课程
     * @param page        第几页
     */
    private void getDataFromNet(String collectType, int page) {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/toUserCollect";
        Map<String, String> params = new HashMap<>();
        params.put("userId", useID);
        params.put("collectType", collectType);
        // The page number is sent as a string query parameter with the user id and collect type.
        params.put("page", page + "");
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                        //请求失败,有可能是网络异常,隐藏刷新页面
                        listview.stopRefresh(false);
                        listview.stopLoadMore();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only the indicator for the current mode is stopped before the data is
                        // applied.
                        switch (STATEING) {
                            case STATE_RESH:
                                listview.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                listview.stopLoadMore();
                                break;
                        }
                        progressData(response);
                        dialog.dismiss();
                    }
                });
    }

    private void progressData(String response) {
        Log.i("TAG", "我的收藏老師=" + response);
        CoolectionTeacher coolectionTeacher = JSON.parseObject(response, CoolectionTeacher.class);
        List<CoolectionTeacher.DataBean> data = coolectionTeacher.getData();
        // Load-more appends the teachers of every returned DataBean. For example, 5 shown plus 3
        // returned gives 8 rows. An empty or null page only shows a toast and leaves the list as
        // it is.
        if (STATEING == STATE_MORE) {
            //原来数据已经加到适配器
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    teacherbeanlist.addAll(data.get(i).getTeachers());
                }
                // A new adapter is built over the whole list and set again, rather than updating
                // the old one.
                Collection_teacherAdapter collection_teacherAdapter = new Collection_teacherAdapter(context, teacherbeanlist);
                listview.setAdapter(collection_teacherAdapter);
            } else {
                Toast.makeText(context, "没有了更多的内容", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Refresh and the first load replace the list; null data leaves it empty.
            teacherbeanlist.clear();
            for (int i = 0; data != null && i < data.size(); i++) {
                teacherbeanlist.addAll(data.get(i).getTeachers());
            }
            Collection_teacherAdapter collection_teacherAdapter = new Collection_teacherAdapter(context, teacherbeanlist);
            listview.setAdapter(collection_teacherAdapter);
        }
    }
}
