/*
 * Stand-in for the Umeng push SDK (not served): there is no push service here, so no device is registered.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
