/*
 * Builds the whole grid once in the constructor: 49 equally weighted TextViews in seven rows, the
 * first row for weekday names and the other 42 for days. After that it only rewrites their text,
 * tags, colours and click handlers. refresh0 is the one method that changes the month shown: it
 * moves the calendar to the 1st of that month, places day numbers from the weekday of the 1st,
 * marks today and clears any selection. Day taps go through dayClick, which highlights a single
 * cell and reports its day of month. Each listener is a single field, so only the last one set is
 * called.
 */
package com.privefen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 日历: a row of week names (Sunday first) and a 6x7 grid with the days of one month.
 * Tapping a day marks it and reports it to the OnItemClickListener.
 */
public class CalendarView extends LinearLayout implements ICalendarView {
    // setWeekTextStyle chooses one of these rows
    private static final String[][] WEEK_TEXTS = {
            {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"},
            {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"},
            {"周日", "周一", "周二", "周三", "周四", "周五", "周六"},
            {"日", "一", "二", "三", "四", "五", "六"}};
    private static final int TODAY_COLOR = 0xFFFF6600;
    private static final int SELECTED_COLOR = 0xFFFFE0B2;

    // first day of the month shown
    private final Calendar calendar = Calendar.getInstance();
    private final TextView[] weekViews = new TextView[7];
    /**
     * 42 cells are six weeks of seven, enough for any month. A 31-day month that starts on
     * Saturday uses 6 + 31 = 37 cells.
     */
    private final TextView[] dayViews = new TextView[42];
    private OnRefreshListener onRefreshListener;
    private OnItemClickListener onItemClickListener;

    private final OnClickListener dayClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // All backgrounds are cleared first so only one day stays highlighted.
            for (TextView dayView : dayViews) {
                dayView.setBackgroundColor(Color.TRANSPARENT);
            }
            v.setBackgroundColor(SELECTED_COLOR);
            if (onItemClickListener != null) {
                // The tag is the day of month set by refresh0. Only cells inside the month get
                // this listener, so the cast never meets the null tag of a blank cell.
                onItemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    };

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        // Cells 0..6 form the weekday row, and cells 7..48 become dayViews[i - 7]. A new row
        // starts at each multiple of 7.
        for (int i = 0; i < 49; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            // Zero width with weight 1 splits each row evenly into seven columns.
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i < 7) {
                weekViews[i] = cell;
            } else {
                dayViews[i - 7] = cell;
            }
        }
        setWeekTextStyle(0);
        // The view starts on the current month. No refresh listener can be set yet, so this first
        // refresh reports nothing.
        refresh0(getYear(), getMonth());
    }

    @Override
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public Calendar getCalendar() {
        // A clone is returned so callers cannot change the month shown without going through
        // refresh0.
        return (Calendar) calendar.clone();
    }

    @Override
    public void refresh0(int year, int month) {
        // clear() removes the time of day left by getInstance, so the 1st at midnight is what
        // DAY_OF_WEEK and getActualMaximum are computed from. The month is 1-based here and
        // Calendar's is 0-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == getYear() && today.get(Calendar.MONTH) == month - 1;
        // The number of blank cells before the 1st is its weekday counted from Sunday. A month
        // starting on Wednesday gives 4 - 1 = 3, so day 1 lands in dayViews[3].
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = daysOfCurrentMonth();
        for (int i = 0; i < dayViews.length; i++) {
            TextView cell = dayViews[i];
            // Cells before the 1st get day ≤ 0 and cells after the last day get more than days.
            // Both kinds are blank and cannot be clicked.
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? day : null);
            cell.setOnClickListener(inMonth ? dayClick : null);
            cell.setClickable(inMonth);
            cell.setBackgroundColor(Color.TRANSPARENT);
            // Only a month matching today's year and month colours a cell as today. Blank cells
            // never match because their day lies outside the month.
            cell.setTextColor(thisMonth && day == today.get(Calendar.DAY_OF_MONTH) ? TODAY_COLOR : Color.DKGRAY);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public void setWeekTextStyle(int style) {
        // style indexes WEEK_TEXTS: 0 gives SUN, 1 gives Sun, 2 gives 周日 and 3 gives 日. Any other
        // value throws ArrayIndexOutOfBoundsException.
        String[] texts = WEEK_TEXTS[style];
        for (int i = 0; i < 7; i++) {
            weekViews[i].setText(texts[i]);
        }
    }

    @Override
    public int daysOfCurrentMonth() {
        // Comes from the month refresh0 last set, which the constructor already does once.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
