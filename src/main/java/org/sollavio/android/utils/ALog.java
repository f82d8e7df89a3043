/*
 * Logs info and warning messages under the single tag ALog.
 */
package org.sollavio.android.utils;

import android.util.Log;

public class ALog {

    private static final String TAG = "ALog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
