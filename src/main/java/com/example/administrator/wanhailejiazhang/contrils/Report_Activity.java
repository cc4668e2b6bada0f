/*
 * Shows a child's study report as scrollable subject tabs. The "chirlds" intent extra is posted to
 * a child-info endpoint, and the first child in the reply becomes the current selection: its
 * nickname goes into the header and its user id is posted to a subject-list endpoint. The subjects
 * from that second reply fill a ViewPager paired with a TabLayout. The child list kept in data
 * also backs a popup list under the header, and picking an entry there swaps the name and id and
 * reloads the subject pages. The two requests must run in this order, because the subject request
 * needs the id parsed from the first reply.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mypop_windowbaseadapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.reportPagerAdapter;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.All_course;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Report_Activity extends Activity implements View.OnClickListener {
    /**
     * Value of the "chirlds" intent extra, sent unchanged as the childIds request parameter.
     */
    private String chirldsId;
    private ImageView returnButton;
    private RelativeLayout re_head;
    private TextView middlifeBoy;
    private ImageView poppingwindowButton;
    private TabLayout slidingTabs;
    private ViewPager indentViewpager;
    private PopupWindow mPopWin;
    private All_course all_course;
    /**
     * Children returned by the child-info request. It stays null until that reply arrives with a
     * non-empty list, and the popup adapter is built from whatever it holds when the button is
     * tapped.
     */
    private List<ChirldBean.DataBean> data;
    /**
     * Id of the child currently shown, as a string. It is set from the first child, replaced when
     * a popup entry is picked, and handed to the pager adapter in progressData.
     */
    private String chilrdID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_);

        //得到孩子的ID
        chirldsId = getIntent().getStringExtra("chirlds");
        // Views and click listeners are bound before any request starts, so the reply callbacks
        // can write into the header and pager.
        findView();
        iniData();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        re_head  = (RelativeLayout) findViewById(R.id.re_head);
        middlifeBoy = (TextView) findViewById(R.id.middlife_boy);
        poppingwindowButton = (ImageView) findViewById(R.id.poppingwindow_button);
        slidingTabs = (TabLayout) findViewById(R.id.sliding_tabs);
        indentViewpager = (ViewPager) findViewById(R.id.indent_viewpager);
        setData();
    }

    private void setData() {
        poppingwindowButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }
    private void iniData() {
        // A missing or empty extra skips all loading, so the header and pager keep their layout
        // defaults.
        if (chirldsId!=null&&!chirldsId.equals("")){
            getChirldData(chirldsId);
        }

    }
    private void getChirldData(String childIds) {
        String url = Url.ALL_TOTAL_URL + "mobile/user/getChildInfo";
        Map<String,String> params = new HashMap<>();
        params.put("childIds",childIds);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            // A failed child-info request is dropped without any message, leaving data null and no
            // subjects loaded.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {


                //解析数据
                ChirldBean chirldBean = JSON.parseObject(response, ChirldBean.class);
                data = chirldBean.getData();
                // An empty or missing child list returns before any view changes, so the subject
                // request is never sent.
                if (data == null || data.size() == 0) {
                    return;
                }
                // The numeric user id is turned into its decimal string, for example 42 becomes
                // "42", and stored in the field the pager adapter receives.
                chilrdID = data.get(0).getUserId()+"";//传给pager的id
                middlifeBoy.setText(data.get(0).getNickName());
                //解析完了之后去请求数据
                getDataFromNet(chilrdID);
            }
        });

    }
    private void getDataFromNet(String chilrdID) {

        String url = Url.ALL_TOTAL_URL + "/question/scope/subjectList";
        Map<String,String> params = new HashMap<>();
        params.put("userId",chilrdID);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            // Only a failed subject request shows a toast here; the child-info failure above stays
            // silent.
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(Report_Activity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String Json) {
                progressData(Json);
            }
        });




    }
    /**
     * Each reply builds a new adapter from the parsed subjects and the current chilrdID, so
     * switching child rebuilds every page. setupWithViewPager then recreates the tabs from the
     * adapter's page titles.
     */
    private void progressData(String json) {
        all_course = JSON.parseObject(json, All_course.class);
        List<All_course.DataBean.SubjectsBean> subjects = all_course.getData().getSubjects();

        reportPagerAdapter reportpagerAdapter = new reportPagerAdapter(this,subjects,chilrdID);
        indentViewpager.setAdapter(reportpagerAdapter);
        slidingTabs.setupWithViewPager(indentViewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_button:
                finish();
                break;
            case R.id.poppingwindow_button:
                // A new PopupWindow is built on every tap, wired to the data list as it is at that
                // moment.
                mPopWin = new PopupWindow(this);

                //填写屏幕宽度，高度可以填WindowManager.LayoutParams.WRAP_CONTENT
                mPopWin.setWidth(DensityUtil.dip2px(this, 110));
                mPopWin.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                //设置空的背景
                mPopWin.setBackgroundDrawable(new BitmapDrawable());
                //设置自定义的背景
                Drawable qipao = getResources().getDrawable(R.drawable.qipao);
                mPopWin.setBackgroundDrawable(qipao);
                //填写xml文件的布局view
                View inflate = View.inflate(this, R.layout.poppingwin2_all_item, null);

                MyListview poppupwindow_list = (MyListview) inflate.findViewById(R.id.poppupwindow_list);
                Mypop_windowbaseadapter mypop_windowbaseadapter = new Mypop_windowbaseadapter(this,data);
                poppupwindow_list.setAdapter(mypop_windowbaseadapter);
                //监听条目的点击的事件
                poppupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPopWin.dismiss();
                       //修改名字和id然后重新请求数据
                        final int chirldID = data.get(position).getUserId();
                        middlifeBoy.setText(data.get(position).getNickName());
                        Report_Activity.this.chilrdID = chirldID+"";
                        getDataFromNet(Report_Activity.this.chilrdID);
                    }
                });
                //设置可以获取焦点
                mPopWin.setFocusable(true);
                mPopWin.setContentView(inflate);
                DisplayMetrics dm = new DisplayMetrics();
                // Anchored just below re_head and shifted 230 dp to the right, with no vertical
                // offset.
                mPopWin.showAsDropDown(re_head,DensityUtil.dip2px(this,230),0);



                break;
            default:break;
        }
    }
}
