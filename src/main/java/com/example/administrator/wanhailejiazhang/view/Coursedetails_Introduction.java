/*
 * Supplies a course details tab whose constructor only forwards the context; any code that adds
 * initView's result to a layout must handle the null it gets.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;

/**
 * This tab builds no content; initView returns null.
 */
public class Coursedetails_Introduction extends CourseDetails_base {
    public Coursedetails_Introduction(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return null;
    }
}
