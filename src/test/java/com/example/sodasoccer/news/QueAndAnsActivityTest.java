/*
 * Drives QueAndAnsActivity under Robolectric and checks its WebView. The first test covers the
 * quiz page it loads, the JavaScript bridge that reports the user id, the LoginActivity start when
 * App's id is 1, and the share popup. It signs in through CommentActivityTest.login and then
 * changes App's id while keeping the same bridge object. The second test passes URLs straight to
 * the WebView's client and checks where each one ends up.
 */
package com.example.sodasoccer.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.LoginActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueAndAnsActivityTest {

    @Test
    public void quizPageAnswersTheUserSendsGuestsToLoginAndShares() throws Exception {
        CommentActivityTest.login(2, "球迷小王");
        QueAndAnsActivity activity = Robolectric.buildActivity(QueAndAnsActivity.class).setup().get();
        WebView wv = (WebView) activity.findViewById(R.id.queandans_wv);
        assertEquals("http://www.app.example/m/problem/answer1/index.html", shadowOf(wv).getLastLoadedUrl());
        // The bridge is found under the name it was registered with. Its type is not named here,
        // so userId is looked up and called by reflection.
        Object bridge = shadowOf(wv).getJavascriptInterface("souda_wenda");
        Method userId = bridge.getClass().getMethod("userId");
        userId.setAccessible(true);
        // With user 2 signed in, userId returns 2 and starts nothing, so the next started activity
        // is null.
        assertEquals(2, userId.invoke(bridge));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // After App's id becomes 1, the same call returns 1 and also starts LoginActivity with
        // forComment set to true.
        App.setId(1);
        assertEquals(1, userId.invoke(bridge));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("forComment", false));

        // The collect icon opens the share popup. Choosing QQ records the share in
        // UMShareAPI.lastShare, and its target is the quiz's public page, not the page loaded in
        // the WebView.
        activity.findViewById(R.id.iv_cllocet).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, UMShareAPI.lastShare.getPlatform());
        assertEquals("http://www.app.example/m/problem/answer1/public.html", UMShareAPI.lastShare.getTargetUrl());
    }

    @Test
    public void linksToOtherSitesOpenOutsideTheQuizPage() throws Exception {
        QueAndAnsActivity activity = Robolectric.buildActivity(QueAndAnsActivity.class).setup().get();
        WebView wv = (WebView) activity.findViewById(R.id.queandans_wv);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        String next = "http://www.app.example/m/problem/answer1/next.html";
        // A link under the quiz's own path returns true and is loaded by the activity into the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(wv, next));
        assertEquals(next, shadowOf(wv).getLastLoadedUrl());

        // A link to another host also returns true, but the WebView's last URL stays the same and
        // the address goes to an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(wv, "http://www.sportsapp.example/"));
        assertEquals(next, shadowOf(wv).getLastLoadedUrl());
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://www.sportsapp.example/", out.getDataString());
    }
}
