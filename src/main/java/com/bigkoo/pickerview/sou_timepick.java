/*
 * Shows a year wheel and a month wheel, both filled once in the constructor, and maps between
 * wheel positions and Calendar fields. setTime turns a Date into positions, and onSubmit turns
 * positions back into a Date for the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: year and month wheels; "确定" reports the first day of the chosen month.
 */
public class sou_timepick extends BasePickerView {
    /**
     * Year position i stands for START_YEAR + i; the range is inclusive, so the wheel holds 201
     * years.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final WheelView year;
    private final WheelView month;
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public sou_timepick(Context context) {
        super(context);
        year = addWheel();
        month = addWheel();
        year.setAdapter(new ArrayWheelAdapter<Integer>(range(START_YEAR, END_YEAR)));
        month.setAdapter(new ArrayWheelAdapter<Integer>(range(1, 12)));
        setTime(new Date());
    }

    private static ArrayList<Integer> range(int from, int to) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, which matches the month position: month position 2 is
        // shown as 3 on the wheel that lists 1 to 12.
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field, so the result is midnight of day 1; for example, year
            // position 100 gives year 1900 + 100 and month position 0 gives Calendar month 0.
            calendar.clear();
            calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }
}
