/*
 * Keeps the Application instance in a static field when the app starts, so code without a Context
 * can reach one.
 */
package com.selsavik.realestate;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
