/*
 * Shows the user's points history as a paged list with pull-to-refresh and pull-up load-more. Each
 * request posts the cached user ID and curPage to getIntegralLists. STATEING records whether the
 * latest request was a refresh or a load-more, so the callback stops the matching indicator and
 * either replaces or extends dataBeans_all. curPage starts at 1, is reset to 1 by a refresh, is
 * incremented before a load-more, and is rolled back when a load-more fails.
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
import com.example.administrator.wanhailejiazhang.model.bean.Ntegral;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Integralsubsidiary extends Activity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView returnButton;
    private String reason;
    private XListView mylist;
    /**
     * Rows accumulated across pages; it is cleared on refresh and extended on load-more.
     */
    private ArrayList<Ntegral.DataBean> dataBeans_all;
    /**
     * Stays 0 until the first pull, so the first load from onCreate matches neither state: no
     * indicator is stopped and the page is shown through the non-load-more branch.
     */
    private int STATEING;
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userID = CacheUtils.getString(Integralsubsidiary.this, "ID");

        setContentView(R.layout.activity_integralsubsidiary);
        dataBeans_all = new ArrayList<>();
        findView();
        setData();
        iniData();
    }

    private void iniData() {
        getDataFromNet();
    }

    /**
     * Page number sent with the next request; it is 1-based.
     */
    int curPage = 1;
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;

    private void getDataFromNet() {
        String url = Url.ALL_TOTAL_URL + "mobile/teacher/getIntegralLists";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);
        params.put("page", curPage + "");
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mylist.stopRefresh(false);
                        mylist.stopLoadMore();
                        // Undoing the increment makes the next load-more request the same page
                        // again; for example a failed page 3 sets curPage back to 2, and the next
                        // pull asks for 3 again.
                        if (STATEING == STATE_MORE) {
                            curPage--;
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        // With the initial state of 0 neither case runs, so only progreData
                        // executes.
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


    private void progreData(String response) {

        Ntegral ntegral = JSON.parseObject(response, Ntegral.class);
        List<Ntegral.DataBean> dataList = ntegral.getData();
        // An empty or missing page shows a toast and leaves the list as it was.
        if (dataList != null && dataList.size() > 0) {
            if (STATEING == STATE_RESH) {
                dataBeans_all.clear();
            }
            dataBeans_all.addAll(dataList);
            // A load-more shows the whole accumulated list; any other state shows only the page
            // just received. Both rebuild the adapter.
            if (STATEING == STATE_MORE) {
                MyAdapter adapter = new MyAdapter(this, dataBeans_all, R.layout.item_jifen);
                mylist.setAdapter(adapter);
            } else {
                MyAdapter adapter = new MyAdapter(this, dataList, R.layout.item_jifen);
                mylist.setAdapter(adapter);
            }
        } else {
            Toast.makeText(Integralsubsidiary.this, "没有了更多内容", Toast.LENGTH_SHORT).show();
        }

    }


    private void setData() {
        returnButton.setOnClickListener(this);

    }


    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        mylist = (XListView) findViewById(R.id.mylist);
        // Enables pull-up loading; the listener receives onRefresh and onLoadMore.
        mylist.setPullLoadEnable(true);
        mylist.setXListViewListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_button:
                finish();

                break;
        }
    }

    @Override
    public void onRefresh() {
        // The state is set before the request, so the callback can read which kind of request it
        // is.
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

    class MyAdapter extends CommonBaseAdapter<Ntegral.DataBean> {
        public MyAdapter(Context context, List<Ntegral.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * sourceReason codes 1 to 3 are point gains and are shown with "+", while 4 and 5 are
         * exchanges and are shown with "-". The label text goes through the shared reason field
         * before it is set on the row.
         */
        @Override
        public void convert(ViewHolder holder, int position) {
            Ntegral.DataBean dataBean = data.get(position);
            switch (dataBean.getSourceReason()) {
                case 1:
                    reason = "购买";
                    holder.setText(R.id.tv_integral, "+" + dataBean.getConsumeIntegral() + "积分");
                    break;
                case 2:
                    reason = "签到";
                    holder.setText(R.id.tv_integral, "+" + dataBean.getConsumeIntegral() + "积分");
                    break;
                case 3:
                    reason = "注册";
                    holder.setText(R.id.tv_integral, "+" + dataBean.getConsumeIntegral() + "积分");
                    break;
                case 4:
                    reason = "兑换流量";
                    holder.setText(R.id.tv_integral, "-" + dataBean.getConsumeIntegral() + "积分");
                    break;
                case 5:
                    reason = "兑换话费";
                    holder.setText(R.id.tv_integral, "-" + dataBean.getConsumeIntegral() + "积分");

                    break;
            }
            holder.setText(R.id.tv_reward_reason, reason)
                    .setText(R.id.tv_time, dataBean.getCreateTime());

        }
    }

}
