/*
 * Only subclasses sou_timepick and passes on the context. The wheels, layout and selection all
 * come from that superclass.
 */
package com.privefen.riliziliao;

import android.content.Context;

import com.bigkoo.pickerview.sou_timepick;

/**
 * The calendar's date picker: year and month wheels.
 * Its OnTimeSelectListener is the one of sou_timepick.
 */
public class TimePickerView extends sou_timepick {

    public TimePickerView(Context context) {
        super(context);
    }
}
