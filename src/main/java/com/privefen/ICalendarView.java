/*
 * A one-month calendar: refresh0 switches the month (1-based), getters read it back, and two
 * callbacks report each redraw and each tapped day.
 */
package com.privefen;

import java.util.Calendar;

/**
 * A month calendar: shows one month, tells when it is redrawn and which day is tapped.
 */
public interface ICalendarView {
    int getYear();

    // 1..12
    int getMonth();

    Calendar getCalendar();

    // month is 1-based
    void refresh0(int year, int month);

    void setWeekTextStyle(int style);

    int daysOfCurrentMonth();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnItemClickListener(OnItemClickListener listener);

    interface OnRefreshListener {
        void onRefresh();
    }

    interface OnItemClickListener {
        void onItemClick(int day);
    }
}
