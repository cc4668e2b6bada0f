/*
 * Shows a parent's list of orders with three dropdown filters (payment status, course type,
 * child), loads the orders from the server and opens an order-detail screen when one is tapped.
 * onCreate builds the option list for each filter, each starting with a preselected "全部" entry,
 * and reads the user ID from CacheUtils. It then calls findView, which binds the views, installs
 * the listeners through setData and starts loading through iniData. The three check boxes act as
 * exclusive tabs: checking one unchecks the other two and closes their popups, and each tab reuses
 * its own PopupWindow field. Picking a payment status stores its code in pay_statue and reloads
 * the list, and tapping an order fetches its details and passes them on in an Intent.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.IndentListAdapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.PoppintwindowAdapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.indentPagerAdapter;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.Indentbean;
import com.example.administrator.wanhailejiazhang.model.bean.Orderdetails;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;

public class parentindentActivity extends Activity implements View.OnClickListener {

    /**
     * Payment-status popup, created the first time showPoppindow runs and reused after that;
     * popupWindow2 serves course type and popupWindow3 serves child.
     */
    private PopupWindow popupWindow;
    private ImageView returnButton;
    private CheckBox payStute;
    private LinearLayout mianfragentRadiogroup;
    /**
     * The "全部" head entries of data_list3, data_list2 and data_list; each starts selected.
     */
    private ChirldBean.DataBean dataBeanFirst2;
    private ChirldBean.DataBean dataBeanFirst3;
    private ArrayList<ChirldBean.DataBean> data_list2;
    private ArrayList<ChirldBean.DataBean> data_list3;
    /**
     * Sent as payStatus. It stays empty until a payment entry is picked, then holds the PAY_STATUS
     * value at the picked position.
     */
    private String pay_statue = "";
    private CheckBox radiobutton4;
    private PopupWindow popupWindow2;
    private ArrayList<ChirldBean.DataBean> data_list;
    /**
     * Child ID string from the "chirlds" Intent extra, sent unchanged as childIds.
     */
    private String chirlds;
    private List<ChirldBean.DataBean> data;
    private String userID;
    private ChirldBean.DataBean dataBeanFirst1;
    private CheckBox radiobutton5;
    private PopupWindow popupWindow3;
    /**
     * Sent as courseType; the code shown here only ever leaves it empty.
     */
    private String courseType="";
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentindent);
        chirlds = getIntent().getStringExtra("chirlds");
        // data_list starts with only its "全部" entry, and getChirldData appends the children when
        // the child request returns.
        data_list = new ArrayList<>();
        data_list2 = new ArrayList<>();
        ChirldBean.DataBean base2 = new ChirldBean.DataBean();
        ChirldBean.DataBean base3 = new ChirldBean.DataBean();
        ChirldBean.DataBean base4 = new ChirldBean.DataBean();
        ChirldBean.DataBean base5 = new ChirldBean.DataBean();
        base2.setNickName("直播客");
        base3.setNickName("录播课");
        base4.setNickName("面授课");
        base5.setNickName("混合课");
         dataBeanFirst3 = new ChirldBean.DataBean();
        dataBeanFirst3.setNickName("全部");
        // Marking the head entry selected lets a popup show "all" as the current choice before the
        // user picks anything.
        dataBeanFirst3.setIsselector(true);
        data_list2.add(dataBeanFirst3);
        data_list2.add(base2);
        data_list2.add(base3);
        data_list2.add(base4);
        data_list2.add(base5);
        data_list3 = new ArrayList<>();
        ChirldBean.DataBean base6 = new ChirldBean.DataBean();
        ChirldBean.DataBean base7 = new ChirldBean.DataBean();
        base6.setNickName("已付款");
        base7.setNickName("未付款");
         dataBeanFirst2 = new ChirldBean.DataBean();
        dataBeanFirst2.setNickName("全部");
        dataBeanFirst2.setIsselector(true);
        data_list3.add(dataBeanFirst2);
        data_list3.add(base6);
        data_list3.add(base7);
         dataBeanFirst1 = new ChirldBean.DataBean();
        dataBeanFirst1.setNickName("全部");
        dataBeanFirst1.setIsselector(true);
        data_list.add(dataBeanFirst1);
        // Read before findView runs, because iniData sends this value as userId.
        userID = CacheUtils.getString(parentindentActivity.this, "ID");
        findView();
    }

    /**
     * Views must be found before setData uses them, and setData runs before iniData so the
     * listeners are in place before any response arrives.
     */
    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        mianfragentRadiogroup = (LinearLayout) findViewById(R.id.mianfragent_radiogroup);
        payStute = (CheckBox) findViewById(R.id.pay_stute);
        radiobutton4 = (CheckBox) findViewById(R.id.radiobutton4);
        radiobutton5 = (CheckBox) findViewById(R.id.radiobutton5);
        listview = (ListView) findViewById(R.id.listview);
        setData();
        iniData();
    }

    private void iniData() {
        // The child request and the order request run independently and can finish in either
        // order. A child popup opened before the child response arrives lists only "全部".
        getChirldData();
        String url = Url.ALL_TOTAL_URL + "/mobile/payOrder/findOrders";
        getDataFromNet(url);

    }

    /**
     * Posts payStatus, userId and courseType; empty filters are sent as empty strings. Each
     * response builds a new adapter and a new item listener, so the list captured by the listener
     * always matches the list on screen.
     */
    private void getDataFromNet(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("payStatus",pay_statue);
        params.put("userId", userID);
        params.put("courseType", courseType);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i("TAG","我的订单=="+response);
                Indentbean indentbean = JSON.parseObject(response, Indentbean.class);
                final List<Indentbean.DataBean> data = indentbean.getData();
                IndentListAdapter indentListAdapter = new IndentListAdapter(parentindentActivity.this,data);
                listview.setAdapter(indentListAdapter);
                // Runs on every response because each response installs a new adapter.
                OverScrollDecoratorHelper.setUpOverScroll(listview);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the list from the same response that filled the
                        // adapter, so rows and orders line up.
                        Indentbean.DataBean dataBean = data.get(position);
                        // The ""+ turns the sub-order ID into the String the detail request
                        // expects.
                        String subOrderId = ""+dataBean.getSubOrderId();
                        getIndentDetails(subOrderId);
                    }
                });
            }

        });
    }

    /**
     * Fetches one order's detail and copies its pay status, course name, teacher and order number
     * into an order_Details. It then flattens each chapter's lecture list into one list that keeps
     * only price and name. Example: chapters with 2 and 3 lectures give 5 entries in chapter
     * order.
     */
    private void getIndentDetails(String subOrderId) {
        String url = Url.ALL_TOTAL_URL + "/mobile/payOrder/findOrderDetail";
        Map<String, String> params = new HashMap<>();
        params.put("subOrderId", subOrderId);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i("TAG", "查询订单详情成功" + response);
                Orderdetails orderdetails = JSON.parseObject(response, Orderdetails.class);
                Orderdetails.DataBean data = orderdetails.getData();
                order_Details order_details1 = new order_Details();
                order_details1.setIsbuying(data.getPayStatus());
                order_details1.setCourseName(data.getCourseName());
                    order_details1.setTeacherName(data.getTeacherName());
                order_details1.setOrderNum(data.getOrderNum());
                List<Orderdetails.DataBean.ListsBean> lists1 = data.getLists();
                ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course = new ArrayList<>();
                for (int i1 = 0; i1 < lists1.size(); i1++) {
                    List<Orderdetails.DataBean.ListsBean.LectureListBean> lectureList = lists1.get(i1).getLectureList();
                    for (int j = 0; j < lectureList.size(); j++) {
                        ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean lecturesBean = new ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean();
                        lecturesBean.setLecturePrice(lectureList.get(j).getLecturePrice());
                        lecturesBean.setLectureName(lectureList.get(j).getLectureName());
                        buyed_course.add(lecturesBean);
                    }
                }
                order_details1.setBuyed_course(buyed_course);
                Intent intent = new Intent(parentindentActivity.this,order_DetailsActicity.class);
                // putExtra with an object compiles only if order_Details is Serializable or
                // Parcelable; order_DetailsActicity reads it under the "order_course" key.
                intent.putExtra("order_course",order_details1);
                startActivity(intent);
            }

        });
    }

    /**
     * The response's child list is appended after the "全部" head entry, so that entry stays at
     * position 0.
     */
    private void getChirldData() {
        String url = Url.ALL_TOTAL_URL + "mobile/user/getChildInfo";
        Map<String, String> params = new HashMap<>();
        params.put("childIds", chirlds);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                ChirldBean chirldBean = JSON.parseObject(response, ChirldBean.class);
                data = chirldBean.getData();
                data_list.addAll(data);
            }

        });
    }

    private void setData() {
        // CompoundButton calls these listeners only when the checked state really changes.
        // Unchecking a box that was checked therefore runs its else branch and closes its popup,
        // while unchecking a box that was already unchecked does nothing.
        payStute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobutton4.setChecked(false);
                    radiobutton5.setChecked(false);
                    if (popupWindow3 != null) {
                        popupWindow3.dismiss();
                    }
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    // Payment tab opens the payment-status list (data_list3).
                    showPoppindow(data_list3);
                } else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        radiobutton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (popupWindow3 != null) {
                        popupWindow3.dismiss();
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    payStute.setChecked(false);
                    radiobutton5.setChecked(false);
                    // Course-type tab opens data_list2.
                    showPoppindow2(data_list2);
                } else {
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                }
            }
        });
        radiobutton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    payStute.setChecked(false);
                    radiobutton4.setChecked(false);
                    // Child tab opens data_list, including any children appended so far.
                    showPoppindow3(data_list);
                } else {

                    popupWindow3.dismiss();
                }


            }
        });
        // Only the return button uses the activity's onClick.
        returnButton.setOnClickListener(this);
    }

    /**
     * Each call inflates a fresh content view and a new adapter over the passed list, so entries
     * added since the last opening appear; only the window object is kept.
     */
    private void showPoppindow3(final ArrayList<ChirldBean.DataBean> data_list) {

        if (popupWindow3 == null) {
            popupWindow3 = new PopupWindow(parentindentActivity.this);
        }
        popupWindow3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        popupWindow3.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());//设置默认不加背景白框


        View inflate = View.inflate(parentindentActivity.this, R.layout.poppingwin_all_item, null);
        inflate.setFocusableInTouchMode(true);
        LinearLayout lin = (LinearLayout) inflate.findViewById(R.id.lin);
        // setAlpha takes 0 to 255, so 90 gives a background about 35% opaque.
        lin.getBackground().setAlpha(90);
        MyListview poppupwindow_list = (MyListview) inflate.findViewById(R.id.poppupwindow_list);
        PoppintwindowAdapter poppintwindowAdapter = new PoppintwindowAdapter(parentindentActivity.this, data_list);
        poppupwindow_list.setAdapter(poppintwindowAdapter);
        poppupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag and then setting the picked one leaves exactly one entry
                // selected.
                for (ChirldBean.DataBean strs : data_list) {
                    strs.setIsselector(false);

                }
                data_list.get(position).setIsselector(true);
                popupWindow3.dismiss();
                // Unchecking the tab runs its listener's else branch, which calls dismiss on the
                // already closed popup again.
                radiobutton5.setChecked(false);
            }
        });
        popupWindow3.setContentView(inflate);//设置添加视图
        // Anchored below the tab row, so the full-size popup opens under the filter bar.
        popupWindow3.showAsDropDown(mianfragentRadiogroup);
    }

    /**
     * Works the same way as showPoppindow3, but for the course-type list and radiobutton4.
     */
    private void showPoppindow2(final ArrayList<ChirldBean.DataBean> data_list2) {
        if (popupWindow2 == null) {
            popupWindow2 = new PopupWindow(parentindentActivity.this);
        }
        popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        popupWindow2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());//设置默认不加背景白框
        View inflate = View.inflate(parentindentActivity.this, R.layout.poppingwin_all_item, null);
        inflate.setFocusableInTouchMode(true);
        LinearLayout lin = (LinearLayout) inflate.findViewById(R.id.lin);
        lin.getBackground().setAlpha(90);
        MyListview poppupwindow_list = (MyListview) inflate.findViewById(R.id.poppupwindow_list);
        PoppintwindowAdapter poppintwindowAdapter = new PoppintwindowAdapter(parentindentActivity.this, data_list2);
        poppupwindow_list.setAdapter(poppintwindowAdapter);

        poppupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (ChirldBean.DataBean strs : data_list2) {
                    strs.setIsselector(false);

                }
                data_list2.get(position).setIsselector(true);
                popupWindow2.dismiss();
                radiobutton4.setChecked(false);
            }
        });
        popupWindow2.setContentView(inflate);//设置添加视图
        popupWindow2.showAsDropDown(mianfragentRadiogroup);
    }

    /**
     * Works the same way as the other popups, but a pick here also reloads the order list.
     */
    private void showPoppindow(final ArrayList<ChirldBean.DataBean> data_list3) {

        if (popupWindow == null) {
            popupWindow = new PopupWindow(parentindentActivity.this);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置默认不加背景白框

        View inflate = View.inflate(parentindentActivity.this, R.layout.poppingwin_all_item, null);
        inflate.setFocusableInTouchMode(true);
        LinearLayout lin = (LinearLayout) inflate.findViewById(R.id.lin);
        lin.getBackground().setAlpha(90);
        MyListview poppupwindow_list = (MyListview) inflate.findViewById(R.id.poppupwindow_list);
        PoppintwindowAdapter poppintwindowAdapter = new PoppintwindowAdapter(parentindentActivity.this, data_list3);
        poppupwindow_list.setAdapter(poppintwindowAdapter);
        poppupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (ChirldBean.DataBean strs : data_list3) {

                    strs.setIsselector(false);
                }
                data_list3.get(position).setIsselector(true);
                // position doubles as the PAY_STATUS index, so PAY_STATUS must follow data_list3's
                // order: "全部", "已付款", "未付款". Example: picking "已付款" (position 1) stores
                // PAY_STATUS[1].
                pay_statue = indentPagerAdapter.PAY_STATUS[position];
                // Reloads from Url.MYINDENT with the new payStatus and the current userId and
                // courseType.
                getDataFromNet(Url.MYINDENT);

                popupWindow.dismiss();
                // Unchecking the payment tab runs its else branch, which dismisses again.
                payStute.setChecked(false);
            }

        });
        popupWindow.setContentView(inflate);//设置添加视图

        popupWindow.showAsDropDown(mianfragentRadiogroup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
        }
    }
}
