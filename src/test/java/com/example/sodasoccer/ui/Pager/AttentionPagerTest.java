/*
 * Builds an AttentionPager inside a created MainActivity, makes the pager's root view the content,
 * and checks the national-team web page it shows. The test covers the title and home address after
 * initData, news links turned into NewsDetailActivity starts, and in-page navigation with the back
 * key and the menu button. It ends with the WeChat moments share. TestUtil.server() is called
 * before the activity is built, and the WebView is read from the pager by reflection.
 */
package com.example.sodasoccer.ui.Pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AttentionPagerTest {

    /**
     * The address initData loads. The back steps return here, and the share targets it.
     */
    private static final String HOME = "http://www.footydb.example/apphtml/cfa/index.html";

    @Test
    public void nationalTeamPageLinksBackAndShare() throws Exception {
        TestUtil.server();
        // built as MainActivity builds its pagers, shown on its own
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        AttentionPager pager = new AttentionPager(main);
        // The root is set as content between create and start, so the later lifecycle calls and
        // key events reach a window that holds only this pager.
        main.setContentView(pager.mRootView);
        controller.start().resume().visible();
        pager.initData();
        // mWebView is a private field of the pager, so ReflectionHelpers reads it.
        WebView web = ReflectionHelpers.getField(pager, "mWebView");
        assertEquals("国足数据库", pager.tv_title.getText().toString());
        assertEquals(HOME, web.getUrl());
        // Robolectric's WebView keeps no history by itself: record the pages as they load
        shadowOf(web).pushEntryToHistory(HOME);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A news.html link starts NewsDetailActivity and passes the newsId query value as a string
        // extra, here "321".
        client.shouldOverrideUrlLoading(web, "http://www.footydb.example/apphtml/cfa/news.html?newsId=321");
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("321", news.getStringExtra("newsId"));
        // the id is the newsId parameter, also with more parameters or a fragment after it
        client.shouldOverrideUrlLoading(web, "http://www.footydb.example/apphtml/cfa/news.html?newsId=322&from=app");
        assertEquals("322", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));
        client.shouldOverrideUrlLoading(web, "http://www.footydb.example/apphtml/cfa/news.html?newsId=323#top");
        assertEquals("323", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));

        String team = "http://www.footydb.example/apphtml/cfa/team.html";
        // A team page link moves away from the home page, and the pager then shows btn_menu as
        // VISIBLE.
        client.shouldOverrideUrlLoading(web, team);
        shadowOf(web).pushEntryToHistory(team);
        assertEquals(team, web.getUrl());
        assertEquals(View.VISIBLE, pager.btn_menu.getVisibility());
        // The first back key steps the WebView back to HOME and sets btn_menu to INVISIBLE.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HOME, web.getUrl());
        assertEquals(View.INVISIBLE, pager.btn_menu.getVisibility());
        // With HOME showing, the second back key is not used by the page. MainActivity instead
        // shows its exit prompt toast, which appears after TestUtil.idleFor(10).
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestUtil.idleFor(10);
        assertEquals("再按一次退出搜达足球", ShadowToast.getTextOfLatestToast());

        // Sharing to WeChat moments uses a fixed title and text and targets HOME, whatever page is
        // showing.
        pager.iv_cllocet.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_pengyouquan).performClick();
        ShareAction share = UMShareAPI.lastShare;
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        assertEquals("搜达足球出品：中国国家队数据库", share.getTitle());
        assertEquals("在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", share.getText());
        assertEquals(HOME, share.getTargetUrl());
    }
}
