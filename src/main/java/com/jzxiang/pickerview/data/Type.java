package com.jzxiang.pickerview.data;

/**
 * Which wheels a Timepickerdialog shows.
 */
public enum Type {
    // 年月日
    YEAR_MONTH_DAY
}
