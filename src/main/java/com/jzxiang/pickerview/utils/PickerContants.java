/*
 * Constant bounds and a format pattern for year, month, day, hour and minute values: months run 1
 * to 12, hours 0 to 23 and minutes 0 to 59.
 */
package com.jzxiang.pickerview.utils;

/**
 * 常用的时间信息值 调用类
 *
 */
public class PickerContants {
    /**
     * Zero-pads an integer to at least two digits, so 5 becomes 05 while 12 stays 12.
     */
    public static final String FORMAT = "%02d";

    /**
     * 默认最小年
     */
    public static final int DEFAULT_MIN_YEAR = 2015;
    /**
     * 年份滚轮范围  [DEFAULT_MIN_YEAR, DEFAULT_MIN_YEAR + YEAR_COUNT]
     */
    public static final int YEAR_COUNT = 30;

    /**
     * 最小月份
     */
    public static final int MIN_MONTH = 1;
    /**
     * 最大月份
     */
    public static final int MAX_MONTH = 12;
    /**
     * 最小日
     */
    public static final int MIN_DAY = 1;

    /**
     * 最小时
     */
    public static final int MIN_HOUR = 0;
    /**
     * 最大时
     */
    public static final int MAX_HOUR = 23;

    /**
     * 最小分钟
     */
    public static final int MIN_MINUTE = 0;
    /**
     * 最大分钟
     */
    public static final int MAX_MINUTE = 59;

}
