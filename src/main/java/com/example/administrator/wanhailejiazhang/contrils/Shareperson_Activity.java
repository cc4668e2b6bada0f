/*
 * Lists the users invited by the cached user, one page at a time, in a pull-to-refresh XListView.
 * Refresh resets the page to 1 and load-more increments it. Each gesture records its mode in
 * STATEING before calling the shared request method. The reply handler reads that mode to stop the
 * matching indicator and to decide whether new rows replace or extend the accumulated list.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.Recomdperson;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Shareperson_Activity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
    private ImageView returnButton;

    private XListView mylist;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before the request,
     * and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    int curPage = 1;
    private String userID;
    /**
     * Current mode, either STATE_RESH or STATE_MORE. It starts at 0 for the first load from
     * onCreate, which matches neither mode, so that reply stops no indicator and replaces the list
     * like a refresh does.
     */
    private int STATEING;
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;
    /**
     * Every row loaded since the last refresh; load-more appends to it.
     */
    private ArrayList<Recomdperson.DataBean> dataBeans_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareperson_);
        userID = CacheUtils.getString(this, "ID");
        dataBeans_all = new ArrayList<>();
        findView();
        setData();
        iniData();
    }

    private void iniData() {
        getDataFromNet();
    }

    private void getDataFromNet() {
        String url = Url.ALL_TOTAL_URL + "tbUserInviteRewardsRecord/findUserVoByUserId";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);
        params.put("page", curPage + "");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both indicators are stopped whatever the mode, because the failing gesture is
                // not checked here.
                mylist.stopRefresh(false);
                mylist.stopLoadMore();
                if (STATEING == STATE_MORE) {
                    curPage--;
                }
            }

            @Override
            public void onResponse(String response) {
                switch (STATEING) {
                    case STATE_RESH:
                        mylist.stopRefresh(true);
                        break;
                    case STATE_MORE:
                        mylist.stopLoadMore();
                        break;
                }
                progreData(response);
            }
        });

    }

    //解析数据
    private void progreData(String response) {
        Recomdperson recomdperson = JSON.parseObject(response, Recomdperson.class);
        List<Recomdperson.DataBean> dataList = recomdperson.getData();
        // A missing or empty page shows a toast and leaves the list and the current adapter
        // untouched.
        if (dataList != null && dataList.size() > 0) {
            if (STATEING != STATE_MORE) {
                dataBeans_all.clear();
            }
            dataBeans_all.addAll(dataList);
            //展示数据
            if (STATEING == STATE_MORE) {
                MyAdapter adapter = new MyAdapter(this, dataBeans_all, R.layout.popularize_item);
                mylist.setAdapter(adapter);
            } else {
                MyAdapter adapter = new MyAdapter(this, dataList, R.layout.popularize_item);
                mylist.setAdapter(adapter);
            }
        } else {
            Toast.makeText(this, "没有了更多内容", Toast.LENGTH_SHORT).show();
        }


    }

    class MyAdapter extends CommonBaseAdapter<Recomdperson.DataBean> {
        /**
         * @param context  上下文
         * @param data     数据
         * @param layoutId 布局id
         */
        public MyAdapter(Context context, List<Recomdperson.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            // Each row shows the invited user's name and creation time from the list this adapter
            // was built with.
            Recomdperson.DataBean dataBean = data.get(position);
            holder.setText(R.id.tv_phone, dataBean.getUserName()).setText(R.id.tv_time, dataBean.getCreateTime());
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
        curPage++;
        getDataFromNet();
    }

    private void inRefresh() {
        curPage = 1;
        getDataFromNet();
    }

    private void setData() {
        returnButton.setOnClickListener(this);
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        mylist = (XListView) findViewById(R.id.mylist);
        // Pull-up loading is enabled so onLoadMore can fire, and this activity receives both the
        // refresh and load-more gestures.
        mylist.setPullLoadEnable(true);
        mylist.setXListViewListener(this);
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
