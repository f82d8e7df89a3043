/*
 * Static wrappers over the application's private "config" SharedPreferences, plus storage for a
 * version number the user chose to ignore.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.sodasoccer.global.App;

public class PrefUtils {

    private static final String IGNORE_VERSION = "ignoreVersion";

    private static SharedPreferences getSp() {
        return App.application.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // commit writes synchronously, so the caller blocks until the write finishes.
        getSp().edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public static String spReadUserIgnoreVer() {
        // Returns an empty string when no version has been stored yet.
        return getString(IGNORE_VERSION, "");
    }

    public static void spWriteUserIgnoreVer(String version) {
        putString(IGNORE_VERSION, version);
    }
}
