/*
 * Month calendar with the lessons of one child for the chosen day. onCreate reads the child ids
 * extra and sets up the views. It then asks for child info, and that reply makes the first child
 * current and loads that child's lessons for today. Tapping a day stores it in datetime and
 * reloads. Picking a child from the popup list makes that child current and reloads for the stored
 * day. The prev and next buttons and the year/month picker move the calendar with refresh0, and
 * its refresh listener updates the title. The state shared across these async callbacks is data,
 * chilrdID and datetime.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.ChirldAdapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Mypop_windowbaseadapter;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldCourse;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.privefen.CalendarView;
import com.privefen.ICalendarView;
import com.privefen.riliziliao.MyTimePickerView;
import com.privefen.riliziliao.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Course_Activity extends Activity{
    private ImageView returnButton;
    private TextView yearMonthTextView;
    private Button prevButton;
    private Button nextButton;
    private CalendarView calendarView;
    private ListView ltCourse;
    private RelativeLayout re_head;
    private TextView middlife_boy;
    private ImageView poppingwindow_button;
    private PopupWindow mPopWin;
    /**
     * Children from the last child-info reply; the popup adapter and its click handler index it
     * the same way.
     */
    private List<ChirldBean.DataBean> data;
    /**
     * Raw value of the "chirlds" extra, sent unchanged as the childIds parameter.
     */
    private String chirldsId;
    /**
     * The current child's user id as text; it stays null until the child-info reply arrives.
     */
    private String chilrdID;
    // The shown day, whose lessons are listed: today at start, then the day tapped.
    private String datetime = new SimpleDateFormat("yyyy-M-d").format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_);
        chirldsId = getIntent().getStringExtra("chirlds");
        findView();
        iniData();
    }

    private void iniData() {
        // With a missing or empty extra no child info is requested, so no child ever becomes
        // current and day taps load nothing.
        if(chirldsId!=null&&!chirldsId.equals("")){
            getChirldData(chirldsId);
        }
    }

    /**
     * Loads the children for the given ids, makes the first one current, then loads its lessons
     * for the shown day.
     */
    private void getChirldData(String childIds) {
        String url = Url.ALL_TOTAL_URL + "mobile/user/getChildInfo";
        Map<String, String> params = new HashMap<>();
        params.put("childIds", childIds);
        OkHttpUtils.post().url(url).params(params).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        final ChirldBean chirldBean = JSON.parseObject(response, ChirldBean.class);
                        data = chirldBean.getData();
                        if (data.isEmpty()) {
                            return;
                        }
                        // Appending "" turns the numeric user id into the string the lesson
                        // request sends.
                        chilrdID = data.get(0).getUserId()+"";
                        middlife_boy.setText(data.get(0).getNickName());
                        getDataFromNet(datetime,chilrdID);
                    }
                });
    }

    /**
     * Posts the day and the user id; a reply is drawn by progressData, and an error leaves the
     * current list as it is.
     */
    private void getDataFromNet(String date, String userId) {
        String url = Url.ALL_TOTAL_URL + "mobile/tbCourse/getFaceLessonByDate";
        Map<String, String> params = new HashMap<>();
        params.put("date",date);
        params.put("userId",userId);
        OkHttpUtils.post().url(url).params(params).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        progressData(response);
                    }
                });
    }

    /**
     * A new adapter is built for each reply, so the list shows only the latest day's lessons
     * rather than adding to the earlier ones.
     */
    private void progressData(String response) {
        ChirldCourse chirldCourse = JSON.parseObject(response, ChirldCourse.class);
        List<ChirldCourse.DataBean> data = chirldCourse.getData();
        ChirldAdapter chirldAdapter = new ChirldAdapter(this, data);
        ltCourse.setAdapter(chirldAdapter);
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        re_head = (RelativeLayout) findViewById(R.id.re_head);
        prevButton = (Button) findViewById(R.id.prev);
        yearMonthTextView = (TextView) findViewById(R.id.year_month_textview);
        middlife_boy = (TextView) findViewById(R.id.middlife_boy);
        nextButton = (Button) findViewById(R.id.next);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        ltCourse = (ListView) findViewById(R.id.lt_course);
        poppingwindow_button = (ImageView) findViewById(R.id.poppingwindow_button);

        // Year/month picker: it does not wrap past its ends, and it cannot be dismissed by
        // cancelling.
        timePickerView = new MyTimePickerView(this);
        timePickerView.setTitle("Select Year/Month");
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Calendar months count from zero, so adding one gives the month refresh0 expects;
                // March has MONTH 2 and leads to refresh0(year, 3).
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH)+1;
                calendarView.refresh0(year,month);
            }
        });
        //display current month textview
        yearMonthTextView.setText(getYearMonthText(calendarView.getYear(), calendarView.getMonth()));
        yearMonthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the month the calendar now shows.
                timePickerView.setTime(calendarView.getCalendar().getTime());
                timePickerView.show();
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = calendarView.getCalendar();
                // Calendar handles a month out of range by rolling it over, so January (MONTH 0)
                // minus one becomes December of the year before, and refresh0 gets that year and
                // 12.
                c.set(Calendar.MONTH,c.get(Calendar.MONTH)-1);
                calendarView.refresh0(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = calendarView.getCalendar();
                // Rolls over the other way: December (MONTH 11) plus one becomes January of the
                // next year, giving refresh0 the next year and 1.
                c.set(Calendar.MONTH,c.get(Calendar.MONTH)+1);
                calendarView.refresh0(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
            }
        });

        calendarView.setWeekTextStyle(3);
        // Keeps the title in step with the calendar whenever it reports a refresh, whether that
        // came from the picker, prev or next.
        calendarView.setOnRefreshListener(new ICalendarView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                yearMonthTextView.setText(getYearMonthText(calendarView.getYear(), calendarView.getMonth()));
            }
        });
        calendarView.setOnItemClickListener(new ICalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(int day) {
                int year = calendarView.getYear();
                int month= calendarView.getMonth();
                Toast.makeText(Course_Activity.this,year +"-"+month + "-"+day,Toast.LENGTH_SHORT).show();
                // The day string has no zero padding, the same form as the "yyyy-M-d" start value;
                // month 3 and day 7 give year-3-7.
                datetime=year +"-"+month+"-"+day;

                // No lessons are asked for until the child info response has made a child current.
                if (chilrdID != null) {
                    getDataFromNet(datetime,chilrdID);
                }
            }
        });
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        poppingwindow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on every tap, so its list reflects the current data.
                mPopWin = new PopupWindow(Course_Activity.this);
                // The width of 110 dp is converted to pixels for the screen density.
                mPopWin.setWidth(DensityUtil.dip2px(Course_Activity.this, 110));
                mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopWin.setBackgroundDrawable(new BitmapDrawable());
                // This later drawable replaces the one set just before, and it is the background
                // that stays.
                mPopWin.setBackgroundDrawable(getResources().getDrawable(R.drawable.qipao));
                //这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                // 设置外部点击关闭ppw
                View inflate = View.inflate(Course_Activity.this, R.layout.poppingwin2_all_item, null);
                MyListview poppupwindow_list = (MyListview) inflate.findViewById(R.id.poppupwindow_list);
                Mypop_windowbaseadapter mypop_windowbaseadapter = new Mypop_windowbaseadapter(Course_Activity.this, data);
                poppupwindow_list.setAdapter(mypop_windowbaseadapter);
                poppupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPopWin.dismiss();
                        // Selecting a child makes it current and reloads its lessons for the shown
                        // day.
                        int chirldID = data.get(position).getUserId();
                        middlife_boy.setText(data.get(position).getNickName());
                        chilrdID=chirldID+"";
                        getDataFromNet(datetime,chilrdID);
                    }
                });

                // Being focusable lets the popup take key input while it is open.
                mPopWin.setFocusable(true);
                mPopWin.setContentView(inflate);
                DisplayMetrics metrics = new DisplayMetrics();

                // The popup drops below the header, shifted 230 dp right after conversion to
                // pixels.
                mPopWin.showAsDropDown(re_head, DensityUtil.dip2px(Course_Activity.this, 230), 0);
                // 参1: 相对于哪个控件
                // 参2,3:x轴,y轴的偏移.
            }
        });


    }
    /**
     * Built in findView and used again by the title's click listener to open on the shown month.
     */
    private MyTimePickerView timePickerView;

    /**
     * Formats the title from the year and month given, e.g. month 3 yields the year followed by
     * "年3月".
     */
    private String getYearMonthText(int year, int month) {
        CalendarView cv = new CalendarView(this);
        cv.daysOfCurrentMonth();
        return year + "年" + month + "月";
    }
}
