/*
 * Abstract base for the teacher-detail pages: its constructor stores the context, then calls the
 * subclass's initView and keeps the returned view in the public view field.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;

public abstract class TeacherDetails_basePager {

    public View view;
    public Context context;

    public TeacherDetails_basePager(Context context) {

        this.context=context;
        view = initView();
    }
    public abstract View initView();
}
