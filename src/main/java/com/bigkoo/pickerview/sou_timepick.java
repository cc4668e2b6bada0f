package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemssele;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: year, month and (when withDay) day wheels; "确定" reports the chosen date.
 */
public class sou_timepick extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final boolean withDay;
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public sou_timepick(Context context) {
        this(context, true);
    }

    protected sou_timepick(Context context, boolean withDay) {
        super(context);
        this.withDay = withDay;
        year = addWheel();
        month = addWheel();
        day = addWheel();
        day.setVisibility(withDay ? View.VISIBLE : View.GONE);
        year.setAdapter(new ArrayWheelAdapter<Integer>(range(START_YEAR, END_YEAR)));
        month.setAdapter(new ArrayWheelAdapter<Integer>(range(1, 12)));
        OnItemssele monthChanged = new OnItemssele() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        year.setOnItemSelectedListener(monthChanged);
        month.setOnItemSelectedListener(monthChanged);
        setTime(new Date());
    }

    private static ArrayList<Integer> range(int from, int to) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        day.setAdapter(new ArrayWheelAdapter<Integer>(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), withDay ? day.getCurrentItem() + 1 : 1);
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }
}
