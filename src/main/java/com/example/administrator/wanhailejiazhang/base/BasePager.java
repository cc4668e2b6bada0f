/*
 * Base for a pager that builds its own view: the constructor stores the context, then calls
 * intView().
 */
package com.example.administrator.wanhailejiazhang.base;

import android.content.Context;
import android.view.View;

public abstract class BasePager {

    public Context context;
    public View view;

    public BasePager(Context context) {
        this.context=context;
        // The subclass's intView() runs inside this constructor, so subclass fields are not
        // assigned yet when it builds the view.
        view=intView();
    }
    public abstract View intView();
    public  void inData(){

    }
}
