/*
 * Shows a child's learning records as swipeable pages, one page per record group, and lets the
 * user switch child or open the history screen. Loading runs as a chain of asynchronous POSTs: the
 * cached childIds fetch the children and the first child is selected. The record-course request
 * then fills the course fields and triggers the record request, which rebuilds the three shared
 * lists and installs a new pager adapter. The first load also requests records directly, so
 * records can be fetched twice, and the pages are rebuilt when the second response arrives.
 * Picking a child in the popup restarts the chain from the record-course request.
 */
package com.example.administrator.wanhailejiazhang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalong.francyconverflow.FancyCoverFlow;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.BasePager;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mypop_windowbaseadapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.TimePagerAdapter;
import com.example.administrator.wanhailejiazhang.contrils.historyActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.TiempBean;
import com.example.administrator.wanhailejiazhang.view.ChirldPager;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_course extends BasePager {


    private TextView legtHistory;
    private ImageView poppingwindowButton;
    private TabLayout sliding_tabs;
    private ViewPager viewpager1;
    private PopupWindow mPopWin;
    private RelativeLayout title;
    private FancyCoverFlow fancyCoverFlowMain;
    /**
     * Group keys from the last record response, in the order the JSON key iterator gave them.
     * Index j here matches index j in tiempBeanlist and datalist.
     */
    private ArrayList<String> list;
    /**
     * One TiempBean per group key, each holding that group's records behind a header entry.
     */
    private ArrayList<TiempBean> tiempBeanlist;

    /**
     * Children returned by getChildInfo. The popup reads it again to list the children and to map
     * a tapped position back to a userId.
     */
    private List<ChirldBean.DataBean> data;
    /**
     * The selected child's userId as a string. It stays null until a child response or a popup
     * pick, and the history button checks for that.
     */
    private String chilrdID;
    /**
     * Pages built from tiempBeanlist, one per group, and handed to the pager adapter.
     */
    private ArrayList<ChirldPager> datalist;
    private TextView middlife_boy;
    /**
     * Course fields filled by progressData and copied onto every group before the pages are built.
     * They keep their earlier values if a later response has no data object.
     */
    private String courseName;
    private int courseId;
    private String courseDes;
    private String picBigUrl;
    private String courseType;
    private String teacher;


    public Fragment_course(Context context) {
        super(context);
    }

    @Override
    public View intView() {
        // The three lists are created before findView and inData. The network callbacks clear and
        // refill them.
        View view = View.inflate(context, R.layout.course_item, null);
        list = new ArrayList<>();
        tiempBeanlist = new ArrayList<>();
        datalist = new ArrayList<>();
        findView(view);
        inData();
        return view;
    }

    @Override
    public void inData() {
        // Reads the ids stored under the childIds key and sends them to the server unchanged.
        String childIds = CacheUtils.getString(context, "childIds");
        getChirldData(childIds);
    }

    private void getChirldData(String childIds) {

        String url = Url.ALL_TOTAL_URL + "mobile/user/getChildInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("childIds", childIds);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ChirldBean chirldBean = JSON.parseObject(response, ChirldBean.class);
                        data = chirldBean.getData();
                        // An empty or null child list leaves chilrdID, the shown name and the
                        // pages as they were, so no records are requested.
                        if (data != null && data.size() > 0) {
                            int userId = (data.get(0).getUserId());
                            chilrdID = userId + "";
                            middlife_boy.setText(data.get(0).getNickName());
                            // Both requests start together and their responses can arrive in
                            // either order. The recordCourse path requests records again after it
                            // sets the course fields, so the last rebuild carries those fields.
                            getrecordCourseDataFromNet(chilrdID);
                            getDataFromNet(chilrdID);
                        }
                    }
                });
    }


    /**
     * This is also the entry point when the user picks another child in the popup.
     */
    private void getrecordCourseDataFromNet(String chilrdID) {
        String url = Url.ALL_TOTAL_URL + "mobile/tbCourse/recordCourse";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", chilrdID);

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only empties the shared lists and does not go on to
                        // request records.
                        list.clear();
                        tiempBeanlist.clear();
                        datalist.clear();
                    }

                    @Override
                    public void onResponse(String response) {
                        progressData(response);
                    }
                });

    }

    /**
     * org.json falls back to defaults for missing keys: absent strings become empty and an absent
     * id becomes 0. A malformed body is logged, and records are still requested for the current
     * chilrdID.
     */
    private void progressData(String response) {
        try {
            JSONObject jsonObjects = new JSONObject(response);
            JSONObject data = jsonObjects.optJSONObject("data");
            if (data != null) {
                courseName = data.optString("courseName", "");
                courseId = data.optInt("id");
                picBigUrl = data.optString("picBigUrl", "");
                courseType = data.optString("courseType", "");
                teacher = data.optString("teacher", "");
                courseDes = data.optString("courseDes", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromNet(chilrdID);
    }

    private void getDataFromNet(String chilrdID) {
        // The chilrdID parameter shadows the field, so the request uses whichever id the caller
        // passes.
        String url = Url.ALL_TOTAL_URL + "tbUserRecord/getUserRecord/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", chilrdID);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        list.clear();
                        tiempBeanlist.clear();
                        datalist.clear();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The lists are cleared first so each response replaces the earlier pages
                        // instead of adding to them.
                        list.clear();
                        tiempBeanlist.clear();
                        datalist.clear();
                        JSONObject jsonObjects = null;
                        try {
                            jsonObjects = new JSONObject(response);
                            JSONObject data = jsonObjects.optJSONObject("data");
                            if (data != null) {
                                // Each top-level key in data names one group, and its value is
                                // read as an array of record objects. For data
                                // {"k1":[a,b],"k2":[c]}, list becomes [k1,k2] and two groups are
                                // built: [header k1, a, b] and [header k2, c].
                                Iterator<String> keys = data.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    list.add(next);
                                }
                                for (int j = 0; j < list.size(); j++) {
                                    JSONArray jsonArray = data.optJSONArray(list.get(j));
                                    TiempBean tiempBean = new TiempBean();
                                    TiempBean.TimeBeanBean timeBeanBean = null;
                                    ArrayList<TiempBean.TimeBeanBean> tiempBean_list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objects = jsonArray.getJSONObject(i);
                                        timeBeanBean = new TiempBean.TimeBeanBean();
                                        timeBeanBean.setCourseTime(objects.optString("courseTime", ""));
                                        timeBeanBean.setCreateTime(objects.optString("createTime", ""));
                                        timeBeanBean.setId(objects.optInt("id"));
                                        timeBeanBean.setLectureId(objects.optString("lectureId"));
                                        timeBeanBean.setCourseId(objects.optString("courseId"));
                                        timeBeanBean.setType(objects.optString("courseType"));
                                        timeBeanBean.setStatus(objects.optString("status"));
                                        timeBeanBean.setSubOrderId(objects.optString("subOrderId"));
                                        timeBeanBean.setRecordName(objects.optString("recordName", ""));
                                        timeBeanBean.setUserId(objects.optInt("userId"));
                                        // This replaces the courseType value set above, so
                                        // TimeListAdapter switches on the record's "type" key.
                                        timeBeanBean.setType(objects.optString("type"));
                                        tiempBean_list.add(timeBeanBean);
                                    }
                                    // header entry carrying the group key
                                    timeBeanBean = new TiempBean.TimeBeanBean();
                                    timeBeanBean.setRecordName(list.get(j));
                                    // Inserting at index 0 puts the header where TimeListAdapter
                                    // renders its header row.
                                    tiempBean_list.add(0,timeBeanBean);
                                    tiempBean.setTimeBean(tiempBean_list);
                                    tiempBeanlist.add(tiempBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Every group gets the same course fields, whatever progressData stored
                        // last.
                        for (int j = 0; j < tiempBeanlist.size(); j++) {
                            TiempBean tiempBean = tiempBeanlist.get(j);
                            tiempBean.setCourseID(courseId);
                            tiempBean.setCourseName(courseName);
                            tiempBean.setPicBigUrl(picBigUrl);
                            tiempBean.setTeacher(teacher);
                            tiempBean.setCourseDes(courseDes);
                        }
                        for (int i = 0; i < tiempBeanlist.size(); i++) {
                            ChirldPager chirldPager = new ChirldPager(context, tiempBeanlist.get(i));
                            datalist.add(chirldPager);
                        }

                        // A new adapter is set on every successful response, replacing the pager's
                        // previous pages.
                        final TimePagerAdapter timePagerAdapter = new TimePagerAdapter(context, datalist);
                        viewpager1.setAdapter(timePagerAdapter);
                    }
                });
    }

    private void findView(View view) {
        legtHistory = view.findViewById(R.id.legt_history);
        poppingwindowButton = view.findViewById(R.id.poppingwindow_button);
        title = view.findViewById(R.id.title);
        viewpager1 = view.findViewById(R.id.viewpager);
        middlife_boy = view.findViewById(R.id.middlife_boy);
        setData();
    }

    private void setData() {
        legtHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chilrdID != null && chilrdID.length() > 0) {
                    // The cast requires this pager's context to be the mainActivity instance.
                    Intent intent = new Intent(((mainActivity) context), historyActivity.class);
                    intent.putExtra("chilrdID", chilrdID);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "没有可查看的孩子", Toast.LENGTH_SHORT).show();
                }
            }
        });
        poppingwindowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup, 110 dp wide with wrap-content height, listing the
                // children held in data.
                mPopWin = new PopupWindow(context);
                mPopWin.setWidth(DensityUtil.dip2px(context, 110));
                mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopWin.setBackgroundDrawable(new BitmapDrawable());
                mPopWin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qipao));
                View inflate = View.inflate(context, R.layout.poppingwin2_all_item, null);
                final MyListview poppupwindowList = inflate.findViewById(R.id.poppupwindow_list);
                Mypop_windowbaseadapter mypop_windowbaseadapter = new Mypop_windowbaseadapter(context, data);
                poppupwindowList.setAdapter(mypop_windowbaseadapter);
                poppupwindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a child updates the shown name and chilrdID before reloading, so
                        // the history button targets the newly picked child.
                        mPopWin.dismiss();
                        int userId = data.get(position).getUserId();
                        middlife_boy.setText(data.get(position).getNickName());
                        chilrdID = userId + "";
                        getrecordCourseDataFromNet(chilrdID);
                    }
                });
                mPopWin.setFocusable(true);
                mPopWin.setContentView(inflate);

                DisplayMetrics dm = new DisplayMetrics();
                Activity mcontext = (Activity) context;
                // The popup is anchored under the title bar and shifted 230 dp to the right. The
                // cast requires the context to be an Activity.
                mPopWin.showAsDropDown(title, DensityUtil.dip2px(mcontext, 230), 0);
            }
        });

    }
}
