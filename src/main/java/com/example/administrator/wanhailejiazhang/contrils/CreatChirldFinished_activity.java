/*
 * Collects a child's name, school, school period and province/city, then posts them with the user
 * id taken from the "data" intent extra. On start it downloads the province list, then fetches
 * each province's cities one request at a time, and builds the two-column area picker only after
 * the last province's cities arrive. The school-period popup and the area picker write their
 * choices into TextViews and fields. finishInformation reads those back, validates them and
 * submits the form, opening mainActivity when the server answers flag "1".
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPicker;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.prince;
import com.example.administrator.wanhailejiazhang.view.ProvinceBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatChirldFinished_activity extends Activity implements View.OnClickListener {

    /**
     * Provinces from the first response. Its size decides when city loading stops, and getcity
     * indexes into it by location, so it must be filled before any city request is made.
     */
    private List<prince.DataBean.TbAreaProvincesBean> tbAreaProvinceslist;
    private ImageView returnButton;
    private TextView text;
    private EditText tvChirldname;
    private TextView area;
    private EditText tvSchool;
    private TextView yearPeriod;
    private ProgressBar progressbar;
    private Button informationFinish;
    private String chirldname;
    private String schoolname;
    private PopupWindow popupWindow;
    private View inflate;
    private TextView High;
    private TextView middle;
    private TextView primary;
    private TextView popCancel;
    private String data;
    /**
     * Picker columns: options1Items holds one entry per province and options2Items one city list
     * per province, appended in the order responses are handled. Index i of both must refer to the
     * same province for the selection listener to read the right city.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    OptionsPicker pvOptions;
    /**
     * Index of the province whose cities are requested next; starts at 0 and is advanced only by
     * handler.
     */
    private int location = 0;
    /**
     * Ids chosen in the area picker; they stay null until a selection is made, which
     * finishInformation reports as an empty area.
     */
    private String provinceId;
    private String cityId;
    private String flag;
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_chirld_finished_activity);
        // User id passed in by the caller; it is sent as userId when the form is submitted.
        data = getIntent().getStringExtra("data");
        findView();
        // Created here but only filled in progressData, once every city list has been loaded.
        pvOptions = new OptionsPicker<ProvinceBean>(this);
        getprovinces();

    }

    /**
     * Starts the loading chain: an empty province id with position -3 marks the reply as the
     * province list rather than a city list.
     */
    private void getprovinces() {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/obtainAreaProvince";
        String ID = "";
        getDataFromNet(url, ID, -3);
    }

    /**
     * Every area request uses the same endpoint and parameter. position travels with the request
     * so progressData can tell the province list (-3) from the city list of province index
     * position.
     */
    private void getDataFromNet(String url, String ID, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("proviceId", ID);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i("TAG", "信息完善--" + response);
                progressData(response, position);
            }
        });

    }

    /**
     * Drives the sequential city download: each message moves location to the next province and
     * requests its cities, until location reaches the last index. Example with 3 provinces: the
     * replies for positions 0 and 1 each trigger one more request (locations 1 and 2); the reply
     * for position 2 finds location already at 2, so nothing more is sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (location < tbAreaProvinceslist.size() - 1) {//省级数据已经加载到所有后，加载市级数据
                location++;
                getcity();//根据省级下面的市，才能得到市级的数据集合,继续向下面加载
            }
        }
    };

    /**
     * Dispatches on position: -3 fills the province column and starts city loading at location 0;
     * any other value is the city list for that province index.
     */
    private synchronized void progressData(String response, int position) {
        if (position == -3) {
            prince prince1 = JSON.parseObject(response, prince.class);
            tbAreaProvinceslist = prince1.getData().getTbAreaProvinces();//所有的省级上一级存到options1Items
            for (int i = 0; i < tbAreaProvinceslist.size(); i++) {
                options1Items.add(new ProvinceBean(tbAreaProvinceslist.get(i).getProvinceId(), tbAreaProvinceslist.get(i).getProvinceName()));
            }
            getcity();//根据省级下面的市，才能得到市级的数据集合
        } else {
            // Queues the request for the next province before this reply is parsed; the message is
            // handled later from the main thread's queue.
            handler.sendEmptyMessage(2);
            Log.i("TAG", "得到的K=" + position);
            prince princecity = JSON.parseObject(response, prince.class);
            ArrayList<ProvinceBean> options2Items_01 = new ArrayList<>();//这个集合才是得到的市级数据结合
            List<prince.DataBean.CitysBean> cityslist = princecity.getData().getCitys();
            for (int i = 0; i < cityslist.size(); i++) {
                options2Items_01.add(new ProvinceBean(cityslist.get(i).getCityId(), cityslist.get(i).getCityName()));
            }
            options2Items.add(options2Items_01);//市级的集合

            // Only the last province's reply configures the picker, so it is set up once, with
            // every city list present.
            if (position == tbAreaProvinceslist.size() - 1) {
                // Drops any still-queued advance message so no request runs past the last
                // province.
                handler.removeMessages(2);
                Log.i("TAG", "options2Items=" + options2Items);
                pvOptions.setPicker(options1Items, options2Items, null, true);
                pvOptions.setTitle("选择城市");
                pvOptions.setCyclic(false, true, false);
                pvOptions.setSelectOptions(1, 1, 1);
                pvOptions.setOnoptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 picks both the province and, by the same index, its city list
                        // in options2Items; the ids become strings for the request parameters.
                        provinceId = options1Items.get(options1).getId() + "";
                        cityId = options2Items.get(options1).get(option2).getId() + "";
                        String tx = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(option2).getPickerViewText();
                        area.setText(tx);
                    }
                });
                /**
                 * 该弹框只有省市两级
                 */
            }
        }
    }

    private void getcity() {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/obtainAreaProvince";
        String provincesid = tbAreaProvinceslist.get(location).getProvinceId() + "";
        getDataFromNet(url, provincesid, location);
    }

    private void findView() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        returnButton = (ImageView) findViewById(R.id.return_button);
        text = (TextView) findViewById(R.id.text);
        tvChirldname = (EditText) findViewById(R.id.tv_chirldname);
        area = (TextView) findViewById(R.id.area);
        tvSchool = (EditText) findViewById(R.id.tv_school);
        yearPeriod = (TextView) findViewById(R.id.year_period);
        informationFinish = (Button) findViewById(R.id.rigistbutton);
        setData();
    }

    private void setData() {
        area.setOnClickListener(this);
        yearPeriod.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        informationFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.middle:
                yearPeriod.setText(middle.getText().toString());
                popupWindow.dismiss();
                break;
            case R.id.return_button:
                finish();
                break;
            case R.id.area://选择城市

                pvOptions.show();
                break;
            // A new PopupWindow is built on every tap, but its content view and four TextViews are
            // inflated once and reused. Their click listeners point back to this onClick, where
            // the High, middle and primary cases copy the tapped label into yearPeriod.
            case R.id.year_period:
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                popupWindow = new PopupWindow(this);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.add_new_style);// 弹出动画
                //加载布局
                if (inflate == null) {
                    inflate = View.inflate(this, R.layout.informationwindow_item, null);
                    // Drawable alpha runs from 0 to 255, so 1 makes this background almost fully
                    // transparent.
                    inflate.findViewById(R.id.linewr).getBackground().setAlpha(1);
                    High = (TextView) inflate.findViewById(R.id.High);
                    middle = (TextView) inflate.findViewById(R.id.middle);
                    primary = (TextView) inflate.findViewById(R.id.primary);
                    popCancel = (TextView) inflate.findViewById(R.id.pop_cancel);
                }
                popupWindow.setContentView(inflate);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x333));
                // Sized to the whole display and anchored at the bottom centre of the R.id.main
                // view.
                popupWindow.setWidth(dm.widthPixels);//设置windowpop宽度全屏
                popupWindow.setHeight(dm.heightPixels);//设置windowpop高度全屏
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                middle.setOnClickListener(this);
                primary.setOnClickListener(this);
                popCancel.setOnClickListener(this);
                High.setOnClickListener(this);
                break;
            case R.id.rigistbutton://完善信息
                //实现完善信息的网络请求
                finishInformation();
                break;
            case R.id.High:
                yearPeriod.setText(High.getText().toString());
                popupWindow.dismiss();
                break;
            case R.id.primary:
                yearPeriod.setText(primary.getText().toString());
                popupWindow.dismiss();
                break;
            case R.id.pop_cancel:
                popupWindow.dismiss();
                break;

        }
    }

    /**
     * Validation runs in a fixed order and stops at the first empty value: school period, then
     * area ids, then name, then school. The request is sent only when all of them pass.
     */
    private void finishInformation() {
        int dage = 0;//年段
        chirldname = tvChirldname.getText().toString();
        schoolname = tvSchool.getText().toString();
        String year = yearPeriod.getText().toString();
        // Maps the three period labels offered by the popup to 0, 1 and 2. Any other text leaves
        // dage at 0, and empty text is rejected below.
        switch (year) {
            case "小学":
                dage = 0;
                break;
            case "初中":
                dage = 1;
                break;
            case "高中":
                dage = 2;
                break;

        }
        if (TextUtils.isEmpty(year)) {
            Toast.makeText(this, "年段不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            Toast.makeText(this, "地区选择不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(chirldname)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(schoolname)) {
            Toast.makeText(this, "学校不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url2 = Url.ALL_TOTAL_URL + "/mobile/user/registerPerfect";
            Map<String, String> params = new HashMap<>();
            params.put("userId", data + "");
            params.put("province", provinceId);
            params.put("city", cityId + "");
            params.put("yearsPeriod", dage + "");
            params.put("subjectId", "");
            params.put("studentName", chirldname);
            params.put("schoolName", schoolname);
            Log.i("TAG", "province=" + provinceId + "city=" + cityId + "yearsPeriod=" + dage);

            OkHttpUtils.post().url(url2).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.i("TAG", "信息完善--" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Log.i("TAG", "信息完善--" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns an empty string for a missing key, so a reply without
                        // flag takes the else branch.
                        flag = jsonObject.optString("flag");
                        msg = jsonObject.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On flag "1" the server message is shown and mainActivity is started; this
                    // screen itself is not finished.
                    if ("1".equals(flag)) {
                        Toast.makeText(CreatChirldFinished_activity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CreatChirldFinished_activity.this, mainActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(CreatChirldFinished_activity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
