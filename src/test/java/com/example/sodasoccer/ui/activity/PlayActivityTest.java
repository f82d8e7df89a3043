/*
 * Opens PlayActivity with one player's extras and checks four things: its title, the player page
 * in its WebView, sharing to QQ through the popup, and finishing on btn_menu.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void loadsThePlayerPageAndSharesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("playerid", "50005").putExtra("playerName", "邓明").putExtra("compid", "282");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // The title is the playerName extra.
        assertEquals("邓明", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The loaded page uses only playerid as playId, and the compid extra does not appear in
        // it.
        assertEquals("http://www.matchdata.example/apphtml/applehtml/member.html?playId=50005",
                shadowOf((WebView) activity.findViewById(R.id.web_match)).getLastLoadedUrl());

        activity.findViewById(R.id.iv_cllocet).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_qq).performClick();
        ShareAction share = UMShareAPI.lastShare;
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        // The shared link points to the app/ page and adds source and device parameters that the
        // loaded page does not have.
        assertEquals("搜达足球：邓明", share.getTitle());
        assertEquals("http://www.matchdata.example/apphtml/app/member.html?playId=50005&source=news&device=android",
                share.getTargetUrl());

        // btn_menu finishes the activity on the first press.
        activity.findViewById(R.id.btn_menu).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
