/*
 * Base for objects that build a View from a Context: the constructor stores the Context, then
 * calls the subclass's initView and keeps the result in view.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import android.content.Context;
import android.view.View;

public abstract class CourseDetails_base  {
    public Context context;
    public View view;



    public CourseDetails_base(Context context) {
        this.context = context;
        // Runs before the subclass constructor body, so initView must not depend on subclass
        // fields.
        this.view = initView();
    }

//出现在那里的view.findviewByid
    public abstract View initView();
}
