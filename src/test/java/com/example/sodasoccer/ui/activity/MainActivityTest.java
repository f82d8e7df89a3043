/*
 * Tests the main screen's tabs, sliding menu, back key, left-menu rows and version check under
 * Robolectric. start() sets App's id, builds MainActivity with that userId, and waits until the
 * private version field is filled, which shows the version check has answered. The update tests
 * then idle a further 1000 ms for the popup. Clicks go through click(), which idles the main
 * looper after each press, and setUp resets ButterKnife's static debounce flag. Private fields
 * such as mPopupWindow, version and homeButtonPressListener are read by reflection.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.Pager.HomePager;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The version check and the home data both come from the local server.
        TestUtil.server();
        // ButterKnife's click debouncing is static; a click left pending by an earlier test must not swallow ours
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Clicks a view and runs what the click posted (toasts, the debouncer's re-enable). */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private MainActivity start(int userId) throws Exception {
        App.setId(userId);
        // The userId extra and App's id are always given the same value here.
        Intent intent = new Intent(App.application, MainActivity.class).putExtra("userId", userId);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // the version check has answered once the version field is set
        TestUtil.idleUntil(() -> ReflectionHelpers.getField(activity, "version") != null);
        return activity;
    }

    private PopupWindow popup() {
        // Holds the update popup. It is null once the popup has been dismissed through its
        // buttons, as the tests below check.
        return ReflectionHelpers.getField(activity, "mPopupWindow");
    }

    private boolean back() {
        // onKeyDown is called directly with a back press and returns whether the activity consumed
        // it. Idling afterwards lets the exit toast or the process kill run.
        boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void tabsSwitchFromTheBottomBar() throws Exception {
        start(1);
        // There are five pages: home at 0, then the four tabs at 1 to 4 in bar order.
        assertEquals(5, activity.mainVp.getAdapter().getCount());
        int[] tabs = {R.id.rb_live, R.id.rb_attention, R.id.rb_treasury, R.id.rb_tools};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(i + 1, activity.mainVp.getCurrentItem());
        }
        click(R.id.rb_home);
        assertEquals(0, activity.mainVp.getCurrentItem());
        // The attention icon jumps to page 2 and must also check that tab's radio button, so the
        // bar and the pager agree.
        click(R.id.main_iv_attention);
        assertEquals(2, activity.mainVp.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_attention)).isChecked());
    }

    @Test
    public void homeButtonSecondTapRefreshesTheShownModule() throws Exception {
        start(1);
        HomePager home = (HomePager) activity.pagers.get(0);
        // The listener is set after setup(), so the test waits for it before tapping home.
        TestUtil.idleUntil(() -> ReflectionHelpers.getField(activity, "homeButtonPressListener") != null);
        View refreshing = home.mRootView.findViewById(R.id.pager_hot_iv);
        // pager_hot_iv is visible while the home module refreshes, so the first load must finish
        // before the taps.
        TestUtil.idleUntil(() -> refreshing.getVisibility() != View.VISIBLE);
        // a tap from another tab only goes home
        click(R.id.rb_tools);
        click(R.id.rb_home);
        assertEquals(0, activity.mainVp.getCurrentItem());
        assertTrue(refreshing.getVisibility() != View.VISIBLE);
        // A second tap while already on home uses performClick with no idle. This lets the
        // indicator be read at once, before the reload hides it.
        activity.findViewById(R.id.rb_home).performClick();
        assertEquals(View.VISIBLE, refreshing.getVisibility());
        TestUtil.idleUntil(() -> refreshing.getVisibility() != View.VISIBLE);
    }

    @Test
    public void menuOpensFromBtnMenuAndBackClosesItFirst() throws Exception {
        start(1);
        click(activity.pagers.get(0).btn_menu);
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        click(activity.pagers.get(0).btn_menu);
        assertFalse(activity.getSlidingMenu().isMenuShowing());

        click(activity.pagers.get(0).btn_menu);
        // With the menu open, back only closes it: the key is consumed, no toast appears, and the
        // activity stays alive.
        assertTrue(back());
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
        // The first back with the menu closed only warns by toast. The next one kills the process,
        // which ShadowProcess records.
        assertTrue(back());
        assertEquals("再按一次退出搜达足球", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(back());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void guestRowsLeadToLogin() throws Exception {
        start(1);
        assertEquals("游客登录", ((TextView) activity.findViewById(R.id.left_tv_name)).getText().toString());
        // For the guest id 1, the collection row demands a login, while settings opens anyway.
        click(R.id.left_ll_shoucang);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.left_rl_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userRowsOpenTheirScreens() throws Exception {
        // userType 1 in the preferences decides the share platform checked at the end of this
        // test.
        App.application.getSharedPreferences("userInfo", 0).edit().putString("userName", "球迷小王").putInt("userType", 1).commit();
        start(2);
        assertEquals("球迷小王", ((TextView) activity.findViewById(R.id.left_tv_name)).getText().toString());
        int[] rows = {R.id.left_ll_zan, R.id.left_ll_message, R.id.left_ll_shoucang, R.id.left_ll_toupiao, R.id.left_ll_pinglun};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(LeftSecondActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(2, started.getIntExtra("userId", 0));
            // The rows map to itemId 1 to 5 in this order, which are the ids LeftSecondActivity
            // uses to pick its list.
            assertEquals(i + 1, started.getIntExtra("itemId", 0));
        }
        click(R.id.left_iv_head);
        assertEquals(MyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a Weibo user shares to Weibo
        click(R.id.left_rl_share);
        assertEquals(SHARE_MEDIA.SINA, UMShareAPI.lastShare.getPlatform());
    }

    @Test
    public void newerVersionShowsThePopupAndIgnoreHidesItNextTime() throws Exception {
        // An empty ignored version lets any newer version show its popup.
        PrefUtils.spWriteUserIgnoreVer("");
        start(1);
        TestUtil.idleFor(1000);
        assertTrue(popup().isShowing());
        assertTrue(((TextView) popup().getContentView().findViewById(R.id.updatepop_tv_content)).getText().toString().contains("优化首页加载速度"));
        click(popup().getContentView().findViewById(R.id.updatepop_tv_cancle));
        assertNull(popup());
        // Cancel stores the offered version 2.4 as ignored, so the next start shows no popup for
        // it.
        assertEquals("2.4", PrefUtils.spReadUserIgnoreVer());

        start(1);
        TestUtil.idleFor(1000);
        assertNull(popup());
    }

    @Test
    public void leavingBeforeTheUpdatePopupShowsKeepsItClosed() throws Exception {
        PrefUtils.spWriteUserIgnoreVer("");
        start(1);
        // The activity is destroyed before the 1000 ms delay ends. The field is still set, so the
        // test checks that the popup is not showing rather than that it is null.
        controller.pause().stop().destroy();
        TestUtil.idleFor(1000);
        assertFalse(popup().isShowing());
    }

    @Test
    public void aMissingUpdateFileIsToldAsAFailedDownload() throws Exception {
        PrefUtils.spWriteUserIgnoreVer("");
        // Points the server's 2.4 record at a file that does not exist. The finally block restores
        // it because the record is shared with later tests.
        JsonObject latest = TestUtil.server().find("version", "version", "2.4");
        String file = latest.get("file").getAsString();
        latest.addProperty("file", "picture/apk/none.apk");
        try {
            start(1);
            TestUtil.idleFor(1000);
            click(popup().getContentView().findViewById(R.id.updatepop_tv_update));
            TestUtil.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("下载失败,请点击应用管理打开存储权限", ShadowToast.getTextOfLatestToast());
        } finally {
            latest.addProperty("file", file);
        }
    }

    @Test
    public void updateDownloadsTheFileAndOffersTheInstall() throws Exception {
        PrefUtils.spWriteUserIgnoreVer("");
        start(1);
        TestUtil.idleFor(1000);
        click(popup().getContentView().findViewById(R.id.updatepop_tv_update));
        // Update closes the popup at once and downloads in the background. The install intent is
        // read from the application's shadow, because that is where it is started.
        assertNull(popup());
        Intent[] install = new Intent[1];
        TestUtil.idleUntil(() -> (install[0] = shadowOf(App.application).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "www.sodasoccer.apk");
        assertEquals(apk.getPath(), install[0].getData().getPath());
        // The file served for version 2.4 contains the text 2.4, which proves the downloaded bytes
        // reached the disk.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("2.4"));
    }
}
