/*
 * Adds nothing to TimePickerView. Its only constructor passes the context straight up.
 */
package com.privefen.riliziliao;

import android.content.Context;

/**
 * 年月选择器: picks a year and a month; the reported date is the first of that month.
 */
public class MyTimePickerView extends TimePickerView {

    public MyTimePickerView(Context context) {
        super(context);
    }
}
