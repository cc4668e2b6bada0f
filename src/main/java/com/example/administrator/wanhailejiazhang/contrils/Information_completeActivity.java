/*
 * Lets a user pick a school level and a province-city area, then posts both with the user id from
 * the launching intent. On creation it posts for the province list, then requests each province's
 * cities one at a time, chaining each next request through the handler, so city lists land in
 * options2Items in province order. When the last province's cities arrive, the two-level picker is
 * filled, and confirming a choice sets provinceId, cityId and the area label. finishInformation
 * checks both choices and submits; a flag of "1" caches the id and opens mainActivity.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPicker;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.bean.Picker;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.prince;
import com.example.administrator.wanhailejiazhang.view.ProvinceBean;
import com.jzxiang.pickerview.Timepickerdialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Information_completeActivity extends FragmentActivity implements View.OnClickListener, OnDateSetListener {
    private ImageView returnButton;
    private TextView informationFinish;
    private TextView yearPeriod;
    private TextView area;
    Timepickerdialog mDialogYearMonthDay;
    /**
     * Province-city picker; created in onCreate but given data only when the reply for the last
     * province's cities arrives.
     */
    OptionsPicker pvOptions;
    /**
     * Provinces in the order the server lists them; index i here matches index i in options2Items
     * and in tbAreaProvinceslist.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * One city list per province, appended as each city reply arrives; position equals province
     * index only because the requests run one after another.
     */
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    /**
     * Popup content, inflated on the first school-level click and reused by every later popup.
     */
    private View inflate;
    private TextView popCancel;
    private PopupWindow popupWindow;
    private TextView middle;
    private TextView High;
    private TextView primary;
    private TextView tvOptions;
    /**
     * Province list from the first reply; location indexes into it, and its size decides when the
     * city chain ends.
     */
    private List<prince.DataBean.TbAreaProvincesBean> tbAreaProvinceslist;
    /**
     * Index of the province whose cities are being requested; starts at 0 and only goes up.
     */
    private int location = 0;
    /**
     * Chosen ids as strings; both stay null until the picker's confirm listener sets them, which
     * finishInformation checks.
     */
    private String provinceId;
    private String cityId;
    /**
     * Result of the last submit reply, kept in fields, so a reply that fails to parse leaves the
     * earlier values in place.
     */
    private String flag;
    private String msg;
    /**
     * User id from the intent extra "data"; sent as userId and cached on success.
     */
    private String data;
    /**
     * Drives the city chain: every city reply posts message 2, and handling it moves location on
     * by one and requests the next province. With 3 provinces, requests go out for 0, 1 and 2; the
     * guard stops any step past index 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (location < tbAreaProvinceslist.size()-1) {
                location++;
                getcity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_complete);
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        // Attaches click listeners before any data arrives, so the area view can be tapped while
        // the picker is still empty.
        findView();
        // Must exist before getprovinces, because the last city reply calls setPicker on it.
        pvOptions = new OptionsPicker(this);
        getprovinces();

    }

    /**
     * 获取联网得到省的数据，并把数据存入集合中
     */
    private void getprovinces() {
        // The same endpoint is posted for both lists; progressData reads provinces from this first
        // reply and cities from replies sent with a province id.
        String url = Url.ALL_TOTAL_URL + "/mobile/user/obtainAreaProvince";
        // -3 tags the province request so progressData can tell it from city replies, whose index
        // is 0 or more.
        getDataFromNet(url, "", -3);
    }


    /**
     * 联网获取省或市的数据，i 为 -3 表示请求省列表，否则为省的序号
     */
    private void getDataFromNet(String url, String ID, final int i) {
        Map<String, String> params = new HashMap<>();
        // Sent on every request; the empty string marks the province request.
        params.put("proviceId", ID);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failure only shows a toast and posts no handler message, so a failed city
                // request ends the chain and the picker is never filled.
                Toast.makeText(Information_completeActivity.this, "获取地区失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("TAG", "信息完善--" + response);
                progressData(response, i);
            }
        });
    }

    /**
     * Splits replies by index: -3 builds the province list and starts the city chain; any other
     * value is the index of the province whose cities just came back.
     */
    private synchronized void progressData(String response, int index) {
        if (index == -3) {
            prince prince = JSON.parseObject(response, prince.class);
             tbAreaProvinceslist = prince.getData().getTbAreaProvinces();
            for (int i = 0; i < tbAreaProvinceslist.size(); i++) {
                options1Items.add(new ProvinceBean(tbAreaProvinceslist.get(i).getProvinceId(), tbAreaProvinceslist.get(i).getProvinceName()));
            }
            // Starts the chain at location 0; each later province is requested by the handler.
            getcity();
        } else {
            // Queues the request for the next province; province order is kept because each
            // request goes out only after the previous reply has arrived.
            handler.sendEmptyMessage(2);
            Log.i("TAG", "得到的K=" + index);
            prince princecity = JSON.parseObject(response, prince.class);
            ArrayList<ProvinceBean> options2Items_01 = new ArrayList<>();
            List<prince.DataBean.CitysBean> cityslist = princecity.getData().getCitys();
            for (int j = 0; j < cityslist.size(); j++) {
                options2Items_01.add(new ProvinceBean(cityslist.get(j).getCityId(), cityslist.get(j).getCityName()));
            }
            // Appended rather than set by index, so alignment with options1Items relies on replies
            // coming back in request order.
            options2Items.add(options2Items_01);
            // Only the last province's reply fills the picker; with 3 provinces that is index 2.
            if (index == tbAreaProvinceslist.size() - 1) {
                // Drops the message just posted so the handler never handles it; its own guard
                // would also stop at the last index.
                handler.removeMessages(2);
                Log.i("TAG", "options2Items=" + options2Items);
                // A null third level gives a two-level province-city picker.
                pvOptions.setPicker(options1Items, options2Items, null, true);
                pvOptions.setTitle("选择城市");
                pvOptions.setCyclic(false, true, false);
                //设置默认选中的三级项目
                //监听确定选择按钮
                pvOptions.setSelectOptions(1, 1, 1);
                // Reads ids and names back by position; option2 indexes the city list of the
                // chosen province, so options1Items and options2Items must stay aligned.
                pvOptions.setOnoptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        provinceId = options1Items.get(options1).getId() + "";
                        cityId = options2Items.get(options1).get(option2).getId() + "";
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" + options2Items.get(options1).get(option2).getPickerViewText();
                        // Shows the choice as "province-city".
                        area.setText(tx);
                    }
                });
            }
        }

    }

    private void setThridchange(int size) {


        if (size == tbAreaProvinceslist.size() - 1) {

            ArrayList<ArrayList<IPickerViewData>> options3Items_01 = new ArrayList<>();
            ArrayList<ArrayList<IPickerViewData>> options3Items_02 = new ArrayList<>();
            ArrayList<ArrayList<IPickerViewData>> options3Items_03 = new ArrayList<>();

            ArrayList<IPickerViewData> options3Items_01_01 = new ArrayList<>();
            options3Items_01_01.add(new Picker(""));
            options3Items_01.add(options3Items_01_01);
            ArrayList<IPickerViewData> options3Items_01_02 = new ArrayList<>();
            options3Items_01_02.add(new Picker(""));
            options3Items_01.add(options3Items_01_02);
            ArrayList<IPickerViewData> options3Items_01_03 = new ArrayList<>();
            options3Items_01_03.add(new Picker(""));
            options3Items_01.add(options3Items_01_03);
            ArrayList<IPickerViewData> options3Items_01_04 = new ArrayList<>();
            options3Items_01_04.add(new Picker(""));
            options3Items_01.add(options3Items_01_04);
            ArrayList<IPickerViewData> options3Items_01_05 = new ArrayList<>();
            options3Items_01_05.add(new Picker(""));
            options3Items_01.add(options3Items_01_05);
            ArrayList<IPickerViewData> options3Items_02_01 = new ArrayList<>();
            options3Items_02_01.add(new Picker(""));
            options3Items_02.add(options3Items_02_01);
            ArrayList<IPickerViewData> options3Items_02_02 = new ArrayList<>();
            options3Items_02_02.add(new Picker(""));
            options3Items_02.add(options3Items_02_02);
            ArrayList<IPickerViewData> options3Items_03_01 = new ArrayList<>();
            options3Items_03_01.add(new Picker(""));
            options3Items_03.add(options3Items_03_01);
            for (int i = 0; i < size; i++) {
                options3Items.add(options3Items_02);
            }
            pvOptions.setPicker(options1Items, options2Items, options3Items, true);
            pvOptions.setTitle("选择城市");
            pvOptions.setCyclic(false, true, true);
            //设置默认选中的三级项目
            //监听确定选择按钮
            pvOptions.setSelectOptions(1, 1, 1);
            pvOptions.setOnoptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    provinceId = options1Items.get(options1).getId() + "";
                    cityId = options2Items.get(options1).get(option2).getId() + "";
                    Log.i("TAG", "id=" + provinceId + "id1" + cityId);

                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(option2).getPickerViewText()
                            + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                    area.setText(tx);

                }
            });
            mDialogYearMonthDay = new Timepickerdialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCallBack(this)
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .build();
        }

    }

    /**
     * Requests the cities of the province at location and passes location as the index, which
     * progressData compares with the last index.
     */
    private void getcity() {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/obtainAreaProvince";
        String provincesid = "" + tbAreaProvinceslist.get(location).getProvinceId();
        getDataFromNet(url, provincesid, location);
    }

    /**
     * Looks up the page views and then attaches listeners through setdata; the popup's option
     * views are bound later, in onClick.
     */
    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        informationFinish = (TextView) findViewById(R.id.information_finish);
        yearPeriod = (TextView) findViewById(R.id.year_period);
        area = (TextView) findViewById(R.id.area);
        setdata();
    }

    /**
     * All four views share onClick, which dispatches on view id.
     */
    private void setdata() {
        area.setOnClickListener(this);
        yearPeriod.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        informationFinish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Also handles clicks from the popup's option views, which are bound each time the popup
        // opens.
        switch (v.getId()) {
            // Each level option copies its own label into yearPeriod, which finishInformation
            // later maps to a number.
            case R.id.middle:
                yearPeriod.setText(middle.getText().toString());
                popupWindow.dismiss();
                break;
            case R.id.return_button:
                finish();
                break;
            case R.id.area:
                // Shows the picker, which has no items until the last city reply has been handled.
                pvOptions.show();
                break;
            case R.id.year_period:

                // A new PopupWindow is built on every click and sized to the full display from
                // these metrics.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                popupWindow = new PopupWindow(this);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.add_new_style);
                // The content view is inflated once; later popups reuse it together with its
                // option views.
                if (inflate == null) {
                    inflate = View.inflate(this, R.layout.informationwindow_item, null);
                    inflate.findViewById(R.id.linewr).getBackground().setAlpha(1);
                    High = (TextView) inflate.findViewById(R.id.High);
                    middle = (TextView) inflate.findViewById(R.id.middle);
                    primary = (TextView) inflate.findViewById(R.id.primary);
                    popCancel = (TextView) inflate.findViewById(R.id.pop_cancel);
                }
                popupWindow.setContentView(inflate);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x333));
                popupWindow.setWidth(dm.widthPixels);
                popupWindow.setHeight(dm.heightPixels);
                // Shown at the bottom centre over the view with id main.
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Listeners are bound again on every opening, on the same reused views.
                middle.setOnClickListener(this);
                primary.setOnClickListener(this);
                popCancel.setOnClickListener(this);
                High.setOnClickListener(this);

                break;
            case R.id.High:
                yearPeriod.setText(High.getText().toString());
                popupWindow.dismiss();
                break;
            case R.id.primary:
                yearPeriod.setText(primary.getText().toString());
                popupWindow.dismiss();
                break;
            // Cancel closes the popup and leaves the current level text unchanged.
            case R.id.pop_cancel:
                popupWindow.dismiss();
                break;
            case R.id.information_finish:
                finishInformation();
                break;
            default:
                break;
        }
    }

    private void finishInformation() {
        // Maps the label to a number: "小学" gives 0, "初中" 1, "高中" 2; any other text keeps the
        // default 0.
        int yearsPeriod = 0;
        String s = yearPeriod.getText().toString();
        switch (s) {
            case "小学":
                yearsPeriod = 0;
                break;
            case "初中":
                yearsPeriod = 1;
                break;
            case "高中":
                yearsPeriod = 2;
                break;
        }
        // The empty check runs after the mapping, so an empty label is rejected here and its
        // default 0 is never sent.
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "年段不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            Toast.makeText(this, "地区选择不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = Url.ALL_TOTAL_URL + "/mobile/user/registerPerfect";
            Map<String, String> params = new HashMap<>();
            params.put("userId",  data + "" );
            params.put("province", provinceId);
            params.put("city", cityId);
            // The level is sent as its number, 0 to 2.
            params.put("yearsPeriod", yearsPeriod + "");
            Log.i("TAG", "province=" + provinceId + "city=" + cityId + "yearsPeriod=" + yearsPeriod);
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(Information_completeActivity.this, "信息完善失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    Log.i("TAG", "信息完善--" + response);
                    // If the reply is not JSON, flag and msg keep what the previous submit left,
                    // or stay null on the first submit, which takes the else branch.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        flag = jsonObject.optString("flag");
                        msg = jsonObject.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only the exact string "1" counts as success.
                    if ("1".equals(flag)) {
                        Toast.makeText(Information_completeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Caches the user id under the key ID before opening the main screen; this
                        // activity is not finished, so it stays in the back stack.
                        CacheUtils.putString(Information_completeActivity.this, "ID", data);
                        Intent intent = new Intent(Information_completeActivity.this, mainActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Information_completeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onDateSet(Timepickerdialog timePickerView, long millseconds) {

    }
}
