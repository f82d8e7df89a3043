/*
 * Stand-in for the Umeng share and sign-in SDK (not served). Sign-in completes with an identity made on
 * this device for the chosen platform (kept in its own preferences), in the field names each platform gives.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The last share made, for a look at what was shared. */
    public static ShareAction lastShare;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * Never calls onError or onCancel; the Umeng SDK can, since it signs in through the platform's
     * app.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", deviceUser(platform));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String uid = deviceUser(platform);
        final Map<String, String> data = new HashMap<String, String>();
        String name = platform.name().toLowerCase() + "_" + uid.substring(0, 6);
        data.put("screen_name", name);
        if (platform == SHARE_MEDIA.SINA) {
            data.put("id", uid);
            data.put("avatar_hd", "");
            data.put("location", "");
            data.put("gender", "m");
        } else {
            data.put("openid", uid);
            data.put("profile_image_url", "");
            data.put("province", "");
            data.put("gender", platform == SHARE_MEDIA.QQ ? "男" : "1");
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /**
     * Empty in this stub; in the Umeng SDK this call passes the platform app's result back to the
     * pending listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String deviceUser(SHARE_MEDIA platform) {
        SharedPreferences sp = context.getSharedPreferences("umeng_stub_accounts", Context.MODE_PRIVATE);
        String uid = sp.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform.name(), uid).commit();
        }
        return uid;
    }
}
