/*
 * Builds a calendar with a list under it and fills the list from the server one date at a time.
 * The constructor inflates the layout and requests today's records, and each day tapped in the
 * calendar requests that day. Every request posts the child id and the date. Every reply, whether
 * it succeeds or fails, replaces the list's adapter, so the empty text shows whenever the list
 * ends up with no rows.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MenoloyAdapter;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.TiempBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * historyActivity's calendar page: the child's records of the day picked in the calendar
 * (Url.RILIURL with userId and date yyyy-MM-dd; data is a list of records).
 */
public class MenologyPager {
    public View view;
    private Context context;
    private String chilrdID;
    private CalendarView calendarView;
    private ListView listview;
    private TextView tv_empty;

    public MenologyPager(Context context, String chilrdID) {
        this.context = context;
        this.chilrdID = chilrdID;
        view = initView();
        // Today's date in the same yyyy-MM-dd pattern the calendar listener builds, so both paths
        // send the same format.
        getDataFromNet(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    private View initView() {
        View inflate = View.inflate(context, R.layout.menology_pager, null);
        calendarView = (CalendarView) inflate.findViewById(R.id.menology_calendar);
        listview = (ListView) inflate.findViewById(R.id.menology_list);
        tv_empty = (TextView) inflate.findViewById(R.id.menology_empty);
        // Set once here; every later adapter with no rows then shows this text instead of a blank
        // list.
        listview.setEmptyView(tv_empty);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView counts months from 0, so month + 1 is sent: month 0, day 5 becomes
                // -01-05; the fixed locale keeps the digits the same whatever the device language.
                getDataFromNet(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        });
        return inflate;
    }

    private void getDataFromNet(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", chilrdID);
        params.put("date", date);
        OkHttpUtils.post().url(Url.RILIURL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the list is cleared instead of keeping the previous day's rows.
                listview.setAdapter(new MenoloyAdapter(context, new ArrayList<TiempBean.TimeBeanBean>()));
            }

            @Override
            public void onResponse(String response) {
                ArrayList<TiempBean.TimeBeanBean> time_list = new ArrayList<>();
                try {
                    // optJSONArray returns null when data is missing or not an array; the loop's
                    // null check then adds nothing and the list comes out empty.
                    JSONArray data = new JSONObject(response).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject objects = data.getJSONObject(i);
                        TiempBean.TimeBeanBean timeBeanBean = new TiempBean.TimeBeanBean();
                        timeBeanBean.setRecordName(objects.optString("recordName", ""));
                        timeBeanBean.setCreateTime(objects.optString("createTime", ""));
                        time_list.add(timeBeanBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listview.setAdapter(new MenoloyAdapter(context, time_list));
            }
        });
    }
}
