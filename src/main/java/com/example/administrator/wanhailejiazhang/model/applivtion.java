/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.example.administrator.wanhailejiazhang.model;

import android.app.Application;

public class applivtion extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
