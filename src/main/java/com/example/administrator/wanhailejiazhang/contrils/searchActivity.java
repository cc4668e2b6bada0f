/*
 * Searches courses by name and opens a chosen course's detail screen. A tap on the search icon
 * sends the typed text as courseName in a GET request. progressData parses the reply into datalist
 * and shows it in the RecyclerView, or shows the zhegai image when the list is empty. A row tap
 * builds a detail URL from the course ID and the cached user ID, posts to it, and hands the parsed
 * ViewVideo_Details to video_detailsActivity. The EditText is kept in a static field so the static
 * getmorecourse can fill it without an activity reference.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.RecyclesearchCourse;
import com.example.administrator.wanhailejiazhang.model.bean.SearchCoursebean;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class searchActivity extends Activity implements View.OnClickListener {


    private ImageView imgReturn;
    /**
     * Assigned in findView, so getmorecourse can write to it only after an instance has run
     * onCreate; until then it is null.
     */
    private static EditText edit;
    private ImageView search;
    private ImageView imgDetele;
    private ImageView searchKnowledgepoint;
    private ImageView zhegai;
    private RecyclerView moreCourse;//搜索出来的课程
    private String useID;//用户ID
    private RelativeLayout search_all;
    private TextView seach_word;
    private ImageView more_courseimagiview;
    /**
     * Scratch buffer for getmorecourse, reset to "" after each use.
     */
    private static String morecourse="";
    /**
     * Replaced by every search reply. The item click listener reads it by position, so positions
     * always refer to the latest results.
     */
    private List<SearchCoursebean.DataBean> datalist;//所有的课程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findView();
        setData();
    }

    private void setData() {

        // Read once at setup; an empty ID later selects the "/0" form of the detail URL.
        useID = CacheUtils.getString(this, "ID");//得到用户ID

        imgReturn.setOnClickListener(this);
        search.setOnClickListener(this);
        imgDetele.setOnClickListener(this);
        more_courseimagiview.setOnClickListener(this);
    }

    /**
     * 根据搜索的内容到网络获取数据
     * @param inputcontent
     */
    private void getDataFromNet(final String inputcontent) {
        String url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/getCourseList";
        Log.i("TAG","搜索的地址"+url);
        Log.i("TAG","搜索的结果="+inputcontent);


        Map<String, String> params = new HashMap<String, String>();
        params.put("courseName", inputcontent);
        OkHttpUtils.get()//
                .url(url)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(searchActivity.this,"网络连接异常",Toast.LENGTH_SHORT).show();

                        // On failure only the results header is hidden; any earlier list keeps its
                        // current visibility.
                        search_all.setVisibility(View.GONE);

                    }


                    @Override
                    public void onResponse(String response) {
                        search_all.setVisibility(View.VISIBLE);

                        // inputcontent is final so this callback, which runs after getDataFromNet
                        // has returned, can echo the query in the header.
                        seach_word.setText("搜索的内容: "+inputcontent);
                        progressData(response);
                    }
                });

    }

    /**
     * 进入课程详情
     * @param courseID
     */
    private void intoCourseDetails(final String courseID) {
        String url=null;
        // Example: course 42 with no cached ID gives ".../courseDetail/42/0", and with cached ID 7
        // it gives ".../courseDetail/42/7".
        if (TextUtils.isEmpty(useID)){
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/0";
        }else {
            url = Url.ALL_TOTAL_URL + "/mobile/tbCourse/courseDetail/" + courseID + "/"+useID;
        }
        getDataFromNetViedeo(url);
    }

    private void getDataFromNetViedeo(String url) {
        // Sends a fixed text body in a POST to the detail URL. onError does nothing, so a tapped
        // row has no visible effect when the request fails.
        OkHttpUtils.postString().url(url).content("demo_user").build().execute(new StringCallback() {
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

    /**
     * 进入课程详情页，并传递数据
     * @param json
     */
    private void progrssDataCourseDetails(String json){
        // fastjson maps the whole reply onto ViewVideo_Details, which is passed to the player
        // screen with portrait mode, the vid play type and a final false.
        ViewVideo_Details viewVideo_details = JSON.parseObject(json, ViewVideo_Details.class);

        video_detailsActivity.intentTo(searchActivity.this,
                video_detailsActivity.PlayMode.portrait,
                video_detailsActivity.PlayType.vid,
                viewVideo_details,
                false);
    }

    /**
     * 搜素出来的课程展示
     * @param response
     */
    private void progressData(String response) {
        SearchCoursebean searchCoursebean1 = JSON.parseObject(response, SearchCoursebean.class);
         datalist = searchCoursebean1.getData();
        // Every non-empty reply creates a new layout manager and adapter, replacing the previous
        // ones; an empty list hides the RecyclerView and shows zhegai instead.
        if (datalist.size()>0){
            zhegai.setVisibility(View.GONE);
            moreCourse.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            moreCourse.setLayoutManager(linearLayoutManager);
            RecyclesearchCourse recycleViewAdapter = new RecyclesearchCourse(this,datalist);
            recycleViewAdapter.setOnItemClickListener(new RecyclesearchCourse.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.i("TAG","得到点击的位置为="+position);

                    // The position indexes the same list the adapter was built from; the int id is
                    // turned into a string for the URL.
                    int id = datalist.get(position).getId();
                    String courseID = id+"";
                    intoCourseDetails(courseID);

                }
            });
        moreCourse.setAdapter(recycleViewAdapter);
    }else{
        zhegai.setVisibility(View.VISIBLE);
        moreCourse.setVisibility(View.GONE);
        }
}
    private void dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText(s);
        builder.setView(inflate);
        builder.show();
    }

    private void findView() {
        imgReturn = (ImageView) findViewById(R.id.img_return);
        edit = (EditText)findViewById(R.id.edit);
        search = (ImageView) findViewById(R.id.search);
        imgDetele = (ImageView)findViewById(R.id.img_er);
        search_all = (RelativeLayout) findViewById(R.id.search_all);
        zhegai = (ImageView)findViewById(R.id.zhegai);
        moreCourse = (RecyclerView)findViewById(R.id.more_course);
        seach_word = (TextView) findViewById(R.id.seach_word);
        more_courseimagiview = (ImageView) findViewById(R.id.more_courseimagiview);//跳转到课程分类
    }

    /**
     * Joins the list with single spaces into the search box, so ["math","english"] becomes "math
     * english". The list must hold at least one element, since get(0) throws
     * IndexOutOfBoundsException on an empty list. No search is started; the user still has to tap
     * the search icon.
     */
    public static  void getmorecourse(ArrayList<String> courselist){
        morecourse = courselist.get(0);
        for (int i = 1; i <courselist.size() ; i++) {
            morecourse=morecourse+" "+ courselist.get(i);
        }
        edit.setText(morecourse);
        morecourse="";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            //返回
            case R.id.img_return:
                finish();
                break;
            /**隐藏搜索结果*/
            case R.id.img_er:
                moreCourse.setVisibility(View.GONE);
                search_all.setVisibility(View.GONE);
                break;

            /**进行搜索*/
            case R.id.search:
                String inputcontent = edit.getText().toString();
                // Only a completely empty box is rejected; a query of spaces alone passes and is
                // sent as typed.
                if (TextUtils.isEmpty(inputcontent)) {
                    dialog("输入的内容不能为空");

                }else{
                    getDataFromNet(inputcontent);
                }

                break;
            /**跳转到知识课程分类*/
            case R.id.more_courseimagiview:
                Intent intent = new Intent(this,knowledgeActivity.class);
                intent.putExtra("Tag",true);
                startActivity(intent);
                break;

        }
    }

}
