/*
 * Shows a short toast from any thread by posting to the UI thread, using the application context.
 */
package com.example.sodasoccer.utils;

import android.widget.Toast;

import com.example.sodasoccer.global.App;

public class ToastUtil {

    public static void showToast(final String msg) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.application, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
