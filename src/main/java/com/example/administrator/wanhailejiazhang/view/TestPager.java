/*
 * Shows the user's test-paper records in a pull-to-refresh XListView, ten records per request.
 * iniData reads the cached user ID, requests page 1 and wires the click listeners. onRefresh and
 * onLoadMore set STATEING and curPage before calling GetDataFromNet, and progressData reads
 * STATEING to decide whether to clear the list, append to it or report that nothing more came.
 * Tapping a record fetches that paper's topic analysis and, when it has topic IDs, opens
 * newtestActivity.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyrecycleAdapter;
import com.example.administrator.wanhailejiazhang.contrils.enterActivity;
import com.example.administrator.wanhailejiazhang.contrils.errorTestActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.newtestActivity;
import com.example.administrator.wanhailejiazhang.contrils.selectorTestAvtivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.SeeTimu;
import com.example.administrator.wanhailejiazhang.model.bean.Userrecord;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TestPager  implements XListView.IXListViewListener{

    /**
     * Holds every record loaded so far. It is cleared on refresh, appended to on each page, and
     * indexed by item clicks to find the paper ID.
     */
    private final ArrayList<Userrecord.DataBean> dataBeans_all;

    private Context context;
    public View view;
    private XListView recyclevie;
    private ImageView error;
    private ImageView text;
    private ImageView main_test;
    private String userID;
    private final int STATE_RESH = 1;
    private final int STATE_MORE = 2;
    /**
     * Records which kind of request is in flight: STATE_RESH, STATE_MORE, or 0 until the first
     * refresh or load-more, as on the load started from the constructor.
     */
    private int STATEING;
    private String userId;

    public TestPager(Context context) {
        this.context = context;
        dataBeans_all = new ArrayList<>();
        view = initView();
    }

    private View initView() {
        View view = View.inflate(context, R.layout.test_item, null);
        findView(view);
        iniData();
        return view;
    }

    private void findView(View view) {
        recyclevie = (XListView) view.findViewById(R.id.recyclevie);
        // Enabling pull-to-load lets the list call onLoadMore, and registering this object routes
        // both the refresh and the load-more callbacks here.
        recyclevie.setPullLoadEnable(true);
        recyclevie.setXListViewListener(this);
        error = (ImageView) view.findViewById(R.id.error);
        text = (ImageView) view.findViewById(R.id.text);
        main_test= (ImageView) view.findViewById(R.id.main_test);

    }
    public void iniData() {
        userID = CacheUtils.getString(context, "ID");
        userId = CacheUtils.getString(context, "ID");
        // The empty-state image is hidden when a user ID is cached. progressData later sets its
        // visibility again from whether any records arrived.
        if (userId != null){
            main_test.setVisibility(View.GONE);
        }else{
            main_test.setVisibility(View.VISIBLE);
        }

        // Requests the first page of ten records for this user. When reached from the constructor
        // STATEING is still 0, so the reply takes the non-load-more path, but the list is not
        // cleared first.
        String url = Url.ALL_TOTAL_URL + "/question/paper/cycRecord/" + userId + "/1/10";
        GetDataFromNet(url);
        recyclevie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before it indexes dataBeans_all, so
                // position 1 opens record 0.
                IntoTest(position - 1);
            }
        });//跳转到新建试卷的页面
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userID != "") {
                    // The context is cast to mainActivity, so this pager must be created with a
                    // mainActivity. The chosen branch opens either selectorTestAvtivity or
                    // enterActivity.
                    Intent intent1 = new Intent((mainActivity) context, selectorTestAvtivity.class);
                    context.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent((mainActivity) context, enterActivity.class);
                    context.startActivity(intent1);
                }
            }
        });
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userID != "") {
                    Intent intent2 = new Intent((mainActivity) context, errorTestActivity.class);
                    context.startActivity(intent2);
                } else {
                    Intent intent2 = new Intent((mainActivity) context, enterActivity.class);
                    context.startActivity(intent2);
                }
            }
        });
    }

    private void IntoTest (int position){
        // The analysis URL joins the clicked record's paper ID with the user ID.
        String  url=Url.ALL_TOTAL_URL + "/question/paper/topicAnalysis/"+dataBeans_all.get(position).getPaperId()+"/"+userID;
        Log.i("TAG","url="+url);
        getAnswerDataFromNet(url);


    }

    private void getAnswerDataFromNet(String url) {
        // The request body is the fixed string demouser. Failures are ignored, so a failed tap
        // shows nothing.
        OkHttpUtils.postString()
                .url(url)
                .content("demouser")
                .build()
                .execute(new StringCallback() {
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
        SeeTimu.DataBean data = seeTimu.getData();
        List<Integer> topicIds = data.getTopicIds();
        // The seletest is built with isTest false and carries the returned topic IDs and
        // paper-user relation ID. It is passed to newtestActivity as the extra named title.
        seletest test_classfy = new seletest("1", "2", null, null);
        test_classfy.setIsTest(false);
        test_classfy.setTopicIds(topicIds);
        test_classfy.setPaperUserRelationId(data.getPaperUserRelationId());
        // An empty topic list shows a toast instead of opening the test screen.
        if (topicIds.size()>0){

            Intent intent = new Intent((mainActivity) context, newtestActivity.class);
            intent.putExtra("title",test_classfy);
            context.startActivity(intent);
        } else{
            Toast.makeText(context, "没有该类型的题目", Toast.LENGTH_SHORT).show();
        }


    }


    private void getWrongtopic(int position) {
        Userrecord.DataBean dataBean = dataBeans_all.get(position);
        dataBean.getSubjectId();
    }

    /**
     * 和分页加载有关的开始
     */
    @Override
    public void onRefresh() {
        Log.e("OKHTTP", " 正在刷新 ");
        // A refresh always restarts at page 1, and STATEING tells progressData to clear the
        // accumulated records first.
        STATEING = STATE_RESH;
        curPage = 1;
        inRefresh();
    }
    @Override
    public void onLoadMore() {
        // The page number rises before the request, so after the first page the first load-more
        // asks for page 2.
        curPage++;
        Log.e("OKHTTP", "正在加载更多");
        STATEING = STATE_MORE;
        inLoadMore();
    }

    int curPage = 1;

    private void inLoadMore() {
        // The page size is fixed at 10; for page 3 the path ends in /3/10.
        String url = Url.ALL_TOTAL_URL + "/question/paper/cycRecord/"+ userId + "/"+curPage+"/" + 10;
        GetDataFromNet(url);
    }

    private void inRefresh() {
        String url = Url.ALL_TOTAL_URL + "/question/paper/cycRecord/"+ userId + "/1/" + 10;
        GetDataFromNet(url);
    }
    /**
     * 和分页加载有关的结束
     */

    private void GetDataFromNet(String url) {
        // Shared by the first load, refresh and load-more. The reply is routed by STATEING, which
        // must be set before this call.
        OkHttpUtils.postString()
                .url(url)
                .content("demouser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("LOG","测试联网失败"+e.toString());
                        // Any failure shows the empty-state image and stops both the refresh and
                        // the load-more indicator without checking STATEING.
                        main_test.setVisibility(View.VISIBLE);
                        recyclevie.stopRefresh(false);
                        recyclevie.stopLoadMore();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only the indicator for the current request kind is stopped; when
                        // STATEING is 0, neither is.
                        switch (STATEING) {
                            case STATE_RESH:
                                recyclevie.stopRefresh(true);
                                break;
                            case STATE_MORE:
                                recyclevie.stopLoadMore();
                                break;
                        }

                        progressData(response);
                    }
                });

    }




    /**
     * Example: a refresh returning 10 records clears the list, stores 10 and sets an adapter over
     * those 10. A following load-more returning 4 gives 14 records and a new adapter over all 14.
     * A load-more returning none shows a toast, keeps the current adapter, and leaves curPage
     * already advanced.
     */
    private void progressData(String response) {
        Log.i("TAG", "得到测试页的诗句" + response);
        Userrecord userrecord = JSON.parseObject(response, Userrecord.class);
        List<Userrecord.DataBean> data = userrecord.getData();
        if (STATEING == STATE_RESH) {
            dataBeans_all.clear();
        }
        if (data != null) {
            dataBeans_all.addAll(data);
        }
        // The empty-state image follows the accumulated list, not just the latest page.
        if(dataBeans_all.size()==0){
            main_test.setVisibility(View.VISIBLE);
        }else {
            main_test.setVisibility(View.GONE);
        }

        if (STATEING == STATE_MORE) {
            if (data != null && data.size() > 0) {

                Log.e("LOG","dataBeans_all=="+dataBeans_all.size());
                MyrecycleAdapter myrecycleAdapter = new MyrecycleAdapter(context, dataBeans_all);
                recyclevie.setAdapter(myrecycleAdapter);
            } else {
                Toast.makeText(context, "没有了更多的内容", Toast.LENGTH_SHORT).show();
            }

        } else {
            // On a refresh or the first load, the adapter gets only this reply's records; after a
            // refresh has cleared the list, these are the same as dataBeans_all.
            MyrecycleAdapter myrecycleAdapter = new MyrecycleAdapter(context, data);
            recyclevie.setAdapter(myrecycleAdapter);


        }

    }
}
