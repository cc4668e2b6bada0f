/*
 * Turns an inclusive integer range into wheel labels. The item count is the size of the range, and
 * each label is minValue plus the index, optionally passed through a String.format pattern and
 * then given a unit suffix. The four constructors chain down to the five-argument one, which alone
 * stores the fields. Missing arguments default to 0..9, no format and no unit. Views, recycling
 * and observers are inherited from AbstractWheelTextAdapter.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * Wheel Numeric Adapter
 * 数字轮询器
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    /** minValue：要显示的最小数字 */
    private int minValue;
    /** maxValue：要显示的最大数字*/
    private int maxValue;

    /** 如果需要，要使用一个 Format 格式化数字
     * 有些带有消息格式的字符串，例如 "%2d" **/
    private String format;
    /**单位标签 **/
    private String unit;


    /** 默认值 */
    private static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_MAX_VALUE = 9;

    public NumericWheelAdapter(Context context) {
        // With no range given, the wheel shows 0 to 9, ten items.
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * 使用默认的 数字格式化
     *
     * @param context
     * @param minValue 要显示的最小数字
     * @param maxValue 要显示的最大数字
     * @param format 数字格式化字符串，例如 "%02d"
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        // A null unit means nothing is appended to the label.
        this(context, minValue, maxValue, format, null);
    }

    /**
     * 使用默认的数字格式化
     *
     * @param context
     * @param minValue 要显示的最小数字
     * @param maxValue 要显示的最大数字
     * @param format 数字格式化字符串，例如 "%02d"
     * @param unit 单元标签 (例如 "dollars", "kilograms", ...)
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue,String format, String unit) {
        // The range is stored as given and never checked, so minValue must not exceed maxValue for
        // the wheel to show items.
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence itemText = null;
        // An index outside 0..getItemsCount()-1 returns null, not an empty string.
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue, e.g. min 1 and index 4 give 5.
            int value = minValue + index;
            // A null or empty format falls back to Integer.toString. String.format uses the
            // default locale, so its digits follow that locale.
            if (!TextUtils.isEmpty(format)) {
                // A pattern that does not accept an Integer, such as "%f", throws
                // IllegalFormatConversionException here, when the label is built, and not in the
                // constructor.
                itemText = String.format(format, value);
            }else{
                itemText = Integer.toString(value);
            }
            if (!TextUtils.isEmpty(unit)) {
                // Unit is appended after formatting, e.g. "%02d", value 5 and unit "kg" give
                // "05kg".
                itemText += unit;
            }
        }
        return itemText;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: 0..9 gives 10 items. If maxValue is below minValue, the count is zero
        // or negative.
        return maxValue - minValue + 1;
    }
}
