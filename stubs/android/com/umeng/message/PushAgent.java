/*
 * Stand-in for the Umeng push SDK (not served): keeps the calls the app makes and only logs them.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        Log.d("PushAgent", "enable");
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }
}
