/*
 * Reads the app's version name from the package manager and returns an empty string if the lookup
 * throws.
 */
package com.example.sodasoccer.utils;

import com.example.sodasoccer.global.App;

/**
 * 应用包信息
 */
public class PackageUtils {

    public static String getVersionName() {
        try {
            return App.application.getPackageManager().getPackageInfo(App.application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
