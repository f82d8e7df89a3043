/*
 * Drives MatchActivity under Robolectric with one fixed set of match extras and checks what it
 * shows and loads from them. Each test begins from a fully set-up screen built by start. The first
 * test follows the WebView through its first load and an in-page link, then presses the back
 * button twice: the first press goes back in the page and the second closes the screen. The second
 * test opens the share popup, picks one platform and inspects the ShareAction read from
 * UMShareAPI.lastShare.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
public class MatchActivityTest {

    /**
     * The four extras are the only inputs here, and the expected title and URLs below are built
     * from them, so changing one means changing those strings too.
     */
    private MatchActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("matchid", "80007").putExtra("compid", "282")
                .putExtra("homeName", "广州恒大").putExtra("awayName", "北京国安");
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first page load has been asked for when this returns.
        return Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheMatchPageAndBackGoesBackInThePageThenCloses() {
        MatchActivity activity = start();
        WebView web = (WebView) activity.findViewById(R.id.web_match);
        // The title is the homeName and awayName extras joined by "vs".
        assertEquals("广州恒大vs北京国安", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // matchid and compid reach the page as matchId and compId, while compSeason=2016 comes
        // from the activity rather than from the intent.
        assertEquals("http://www.match-data.example/apphtml/applehtml/match.html?matchId=80007&compId=282&compSeason=2016",
                shadowOf(web).getLastLoadedUrl());

        // a link in the page stays in the WebView
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.match-data.example/lineup.html"));
        // The client returns true and the last loaded URL moves to the link, which shows the
        // WebView loads the link itself.
        assertEquals("http://www.match-data.example/lineup.html", shadowOf(web).getLastLoadedUrl());
        // History is seeded by hand so the back button finds an earlier page to go back to.
        shadowOf(web).pushEntryToHistory("http://www.match-data.example/apphtml/applehtml/match.html");
        shadowOf(web).pushEntryToHistory("http://www.match-data.example/lineup.html");

        // With an earlier page in history, the first press calls goBack once and leaves the
        // activity open.
        activity.findViewById(R.id.btn_menu).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // After that goBack no earlier page is left, so the second press finishes the activity.
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensThePopupAndSharesTheMatch() {
        MatchActivity activity = start();
        // iv_cllocet opens the share popup, and the popup is fetched as the application's latest
        // one.
        activity.findViewById(R.id.iv_cllocet).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_weixin).performClick();

        ShareAction share = UMShareAPI.lastShare;
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The share title uses "VS" in upper case, unlike the screen title, and the shared link
        // points to the app/ page rather than the applehtml/ one that was loaded.
        assertEquals("搜达直播：广州恒大VS北京国安", share.getTitle());
        assertEquals("http://www.match-data.example/apphtml/app/match.html?matchId=80007&compId=282&compSeason=2016",
                share.getTargetUrl());
    }
}
