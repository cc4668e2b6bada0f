/*
 * Subclass of CourseDetails_base that passes the context to the base constructor and whose
 * initView returns null, so it supplies no view of its own.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;

public class CourseDetails_evaluate extends CourseDetails_base {

    public CourseDetails_evaluate(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return null;
    }
}
