/*
 * Shows a paged list of course items from the server in an XListView with pull-to-refresh and
 * load-more, and opens a video detail screen when an item is tapped. findView shows a progress
 * dialog and requests page 1. onRefresh and onLoadMore set STATEING and page, then call
 * getDataFromNet. Its callback stops the matching list indicator, and progressData either appends
 * to or replaces dataBeans_all before installing a new adapter. A tap builds a detail URL from the
 * item id and the cached user ID, posts to it, and passes the parsed ViewVideo_Details to
 * video_detailsActivity.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MymoreSibokeAdapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.RecyclemoreCourse;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.Siboke;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * topic:博客
 */
public class microvideoActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView returnButton;
    private XListView moreCourse;//XListview
    private RecyclemoreCourse recycleViewAdapter;
    /**
     * Holds only the most recent page parsed from the server and is replaced on every response.
     */
    private List<Siboke.DataBean> data;
    /**
     * All items shown in the list; the item click listener indexes into it, so it must match what
     * the current adapter shows.
     */
    private ArrayList<Siboke.DataBean> dataBeans_all;
    /**
     * Read in iniData and used only when building the detail URL; an empty string puts 0 in the
     * user slot.
     */
    private String useID;
    /**
     * Starts at 1, is reset to 1 on refresh, is incremented on load-more, and is decremented again
     * when a load-more fails, so a retry asks for the same page.
     */
    private int page = 1;
    private final int STATE_RESH = 1;//下拉刷新
    private final int STATE_MORE = 2;//更多加载
    /**
     * Starts at 0, matching neither state, so the first load stops no indicator in onResponse and
     * takes the replace branch in progressData.
     */
    private int STATEING;//刷新状态
    /**
     * Created once in findView and dismissed by both the success and the error callback of every
     * list request.
     */
    private ProgressDialog dialog;// 进度对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microvideo);

        dataBeans_all = new ArrayList<Siboke.DataBean>();

        findView();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        moreCourse = (XListView) findViewById(R.id.more_course);
        // Enables pull-up loading; with this activity as listener, gestures arrive at onRefresh
        // and onLoadMore.
        moreCourse.setPullLoadEnable(true);             //..让XListView实现对刷新和更多加载的监听..
        moreCourse.setXListViewListener(this);
        dialog = ProgressDialog.show(microvideoActivity.this, null, "页面加载中，请稍后.."); //..显示一个ProgressDialog
        // Click wiring runs before the first request is sent.
        setData();
        iniData();
    }

    private void iniData() {
        useID = CacheUtils.getString(microvideoActivity.this,"ID");//更换用户后，ID应从缓存里面去取
        // This local shadows the field, but both are 1 here, so the first request and the field
        // agree.
        int page = 1;
        getDataFromNet(page);
    }
    /**
     * @descrip描述:刷新加载更多
     */
    @Override
    public void onRefresh() {
        // Set before the request so the callbacks know which indicator to stop and whether to
        // append or replace.
        STATEING = STATE_RESH;
        inRefresh();
    }

    @Override
    public void onLoadMore() {
        STATEING = STATE_MORE;
        inLoadMore();
    }

    private void inLoadMore() {
        // Advanced before sending. For example, after the first load page is 1, and two load-mores
        // request pages 2 and 3.
        page++;
        getDataFromNet(page);
    }

    private void inRefresh() {
        page = 1;
        getDataFromNet(page);
    }

    /**
     * Posts the page number and a fixed page size of 5 to the more-course endpoint; results are
     * handled asynchronously in the callbacks below.
     */
    private void getDataFromNet(int page) {
        String url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/getMoreCourse";
        Map<String,String> params = new HashMap<>();
        params.put("page",page+"");
        params.put("pageSize",5+"");

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(microvideoActivity.this, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                        // Both indicators are stopped on failure, whichever request was running.
                        moreCourse.stopRefresh(false);
                        moreCourse.stopLoadMore();
                        // Only a failed load-more rolls back: if page 3 fails, page returns to 2
                        // and the next load-more asks for 3 again.
                        if (STATEING == STATE_MORE) {
                            microvideoActivity.this.page--;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "思博客" + response);
                        switch (STATEING) { //成功回调后，刷新状态应该回到正常状态
                            case STATE_MORE:
                                moreCourse.stopLoadMore();
                                break;
                            case STATE_RESH:
                                moreCourse.stopRefresh(true);
                                break;
                        }
                        // Parsing runs after the indicator is stopped and before the dialog is
                        // dismissed.
                        progressData(response);

                        dialog.dismiss();
                    }

                });
    }

    private void progressData(String response) {
        Siboke siboke_details = JSON.parseObject(response, Siboke.class);
        data = siboke_details.getData();//..获取data，该data包括返回来的所有数据

        // A load-more with items appends them and rebuilds the adapter; an empty or null page
        // shows a no-more-content toast and keeps the current list.
        if (STATEING == STATE_MORE) {              //..判断刷新状态是更多加载还是下拉刷新
            if (data != null && data.size() > 0) { //..获取的data不空或者数据大于0
                dataBeans_all.addAll(data);        //..将更多加载的data添加到之前的里面
                Log.e("LOG", "dataBeans_all==" + dataBeans_all.size());
                // A new adapter over the whole accumulated list replaces the old one instead of
                // notifying it.
                MymoreSibokeAdapter mymoreSibokeAdapter = new MymoreSibokeAdapter(microvideoActivity.this, dataBeans_all);
                moreCourse.setAdapter(mymoreSibokeAdapter);
            } else {
                Toast.makeText(microvideoActivity.this, "没有了更多的内容", Toast.LENGTH_SHORT).show();
            }
        } else {     //..下拉刷新
            // A refresh and the first load replace everything; null data leaves an empty list, but
            // a fresh adapter is still installed.
            dataBeans_all.clear();
            if (data != null) {
                dataBeans_all.addAll(data);
            }

            MymoreSibokeAdapter mymoreSibokeAdapter = new MymoreSibokeAdapter(microvideoActivity.this, dataBeans_all);
            moreCourse.setAdapter(mymoreSibokeAdapter);

        }
        // Re-attached after every response. The header row counts as position 0, so tapping the
        // first item gives position 1 and index 0.
        moreCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 包含列表头部，所以减一
                int blogId = dataBeans_all.get(position - 1).getId(); //..获取博客ID
                String courseID = blogId + "";
                intoCourseDetails(courseID);
            }
        });

    }

    private void intoCourseDetails(String courseID) {
        String url;
        // For example, course 12 with an empty cached ID gives the path ending in
        // courseDetail/12/0, and with ID 7 it ends in courseDetail/12/7.
        if ("".equals(useID)) {
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/" + 0;
        } else {
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/" + useID;
        }
        getDataFromNetViedeo(url);
    }

    /**
     * Posts a fixed string body to the detail URL. Errors are silently ignored, so a failed tap
     * shows nothing.
     */
    private void getDataFromNetViedeo(String url) {
        OkHttpUtils.postString()
                .url(url)
                .content("zhaolei")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String Json) {
                        Log.e("LOG","得到文章详情页面-"+Json);
                        progrssDataCourseDetails(Json);
                    }
                });
    }

    private void progrssDataCourseDetails(String json) { //..解析精选课程详情页的json数据
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);

        // Opens the detail screen in portrait mode with the vid play type, passing the parsed
        // details directly.
        video_detailsActivity.intentTo(microvideoActivity.this,video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid,viewVideo_details,false);
    }

    private void setData() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            default:
                break;
        }
    }
}
