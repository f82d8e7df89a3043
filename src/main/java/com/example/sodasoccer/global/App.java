/*
 * An Application subclass that publishes itself, a main-thread Handler and an activity list
 * through static fields, and keeps the current user id. application and mHandler are assigned in
 * onCreate, so both are null before the app has started.
 */
package com.example.sodasoccer.global;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    public static App application;
    public static Handler mHandler;
    public static List<Activity> activities = new ArrayList<Activity>();
    /**
     * 当前用户id，1为游客
     */
    private static int id = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // The handler is bound to the main looper, so work posted from any thread runs on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler() {
        return mHandler;
    }

    public static int getId() {
        return id;
    }

    public static void setId(int userId) {
        id = userId;
    }
}
