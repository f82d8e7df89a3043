/*
 * Umeng social sharing helpers. They provide a generic share with title, text, link and image, a
 * fixed share that recommends the app, and an analytics event counter for each share target.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 */
public class ShareUtils {

    /**
     * Built once when the class loads, from the launcher icon, so App.application must already be
     * set by then.
     */
    public static UMImage appLogo = new UMImage(App.application, R.mipmap.ic_launcher);

    public static void customShare(Activity activity, SHARE_MEDIA platform, String title, String text, String url, UMImage image) {
        new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .withMedia(image)
                .share();
    }

    /**
     * 把应用推荐给好友
     */
    public static void shareToFriend(Activity activity, SHARE_MEDIA platform) {
        customShare(activity, platform, "搜达足球", "搜达足球：新闻、直播、数据，球迷必备的足球客户端",
                "http://www.app.example/download.html", appLogo);
    }

    /**
     * 统计分享次数
     */
    public static void statisticsShareCount(String id) {
        // The event id is "share_" plus the given id, for example "share_qq" for "qq".
        MobclickAgent.onEvent(App.application, "share_" + id);
    }
}
