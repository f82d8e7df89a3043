/*
 * Drives SettingActivity under Robolectric against the local API server from TestUtil.server(),
 * covering the update check, the about and update-log screens and sending feedback. Each test
 * builds the activity through setup() and waits on the main looper until data fetched from the
 * network shows up. It then clicks a row and inspects the popup, the latest toast or the activity
 * started next. A test that edits the server's stored arrays puts them back in a finally block, so
 * later tests see the original data.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import apistub.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reads a private field declared on the target's own runtime class. getDeclaredField does not
     * search superclasses, so a field inherited from a parent throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Takes the intent that from started most recently and asserts that its component is cls. It
     * then builds that activity through full setup with the same intent, so the extras reach
     * onCreate. If nothing was started, intent is null and the call throws.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void updateCheckOffersTheNewerVersionOrSaysCurrent() throws Exception {
        ApiServer s = TestUtil.server();
        SettingActivity newer = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView badge = newer.findViewById(R.id.setting_tv_version);
        // The version badge becomes visible only after the server's version list has loaded, so
        // clicking earlier would run the check without any data.
        TestUtil.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        newer.findViewById(R.id.setting_rl_update).performClick();
        // The popup is looked for only after 600 ms of looper time, because the next test expects
        // a back press inside that window to drop it.
        TestUtil.idleFor(600);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        String content = ((TextView) pop.getContentView().findViewById(R.id.updatepop_tv_content)).getText().toString();
        assertTrue(content, content.contains("优化首页加载速度"));

        // With the last entry removed, the server no longer offers the newer version, so the
        // second activity must report that it is current and keep the badge GONE. The finally
        // block re-adds the entry whatever the outcome.
        JsonArray versions = s.array("version");
        JsonElement latest = versions.remove(versions.size() - 1);
        try {
            SettingActivity current = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // Waits on the private version field instead of the badge, because here the badge
            // stays GONE and cannot signal that loading has finished.
            TestUtil.idleUntil(() -> field(current, "version") != null);
            current.findViewById(R.id.setting_rl_update).performClick();
            // Runs the main looper so the toast posted by the click exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, current.findViewById(R.id.setting_tv_version).getVisibility());
        } finally {
            versions.add(latest);
        }
    }

    @Test
    public void backBeforeTheUpdatePopupShowsDropsIt() throws Exception {
        TestUtil.server();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUtil.idleUntil(() -> settings.findViewById(R.id.setting_tv_version).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.setting_rl_update).performClick();
        // Back arrives straight after the click, before the 600 ms pass. The pending popup must
        // then never be created (mPopupWindow stays null), and the key must not finish the
        // activity.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestUtil.idleFor(600);
        assertNull(field(settings, "mPopupWindow"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_rl_about).performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("SodaSoccer", ((TextView) about.findViewById(R.id.about_tv_name)).getText().toString());
        assertEquals("版本 2.3", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
    }

    @Test
    public void updateLogShowsTheBundledPage() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_rl_updatelog).performClick();
        UpdateLogActivity log = next(settings, UpdateLogActivity.class);
        WebView web = log.findViewById(R.id.updatelog_wv);
        // The shadow only records the URL, so the second assertion checks separately that the
        // bundled asset exists and is not empty.
        assertEquals("file:///android_asset/updatelog.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(log.getAssets().open("updatelog.html").available() > 0);
        assertEquals("更新日志", ((TextView) log.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        ApiServer s = TestUtil.server();
        // The stored feedback record must carry this id as userId.
        App.setId(2);
        // Forces ButterKnife's shared debounce flag back to true. Otherwise an earlier click that
        // left it false, with its re-enable post still queued, would swallow the first click here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUtil.idleUntil(() -> field(settings, "version") != null);
        settings.findViewById(R.id.setting_rl_advice).performClick();
        AdviceActivity advice = next(settings, AdviceActivity.class);
        // Taking the count first lets the new record be found by index, whatever feedback the
        // server already held.
        int before = s.array("feedback").size();

        // Committing with empty text must be refused with a toast.
        advice.findViewById(R.id.advice_im_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) advice.findViewById(R.id.advice_et_ad)).setText("比分页希望加上 & 赔率");
        ((EditText) advice.findViewById(R.id.advice_et_num)).setText("qq=12345");
        // The comment text contains '&' and the contact contains '=', so the round trip shows that
        // both survive the way the request is encoded.
        advice.findViewById(R.id.advice_im_commit).performClick();
        // The thank-you toast is read without idling, so it must be shown on the click itself,
        // before the upload completes.
        assertEquals("感谢您的反馈,我们会更加努力", ShadowToast.getTextOfLatestToast());
        TestUtil.idleUntil(() -> s.array("feedback").size() == before + 1);
        JsonObject f = s.array("feedback").get(before).getAsJsonObject();
        assertEquals("比分页希望加上 & 赔率", f.get("fbcomment").getAsString());
        assertEquals("qq=12345", f.get("contact").getAsString());
        assertEquals(2, f.get("userId").getAsInt());
        // After a successful submit the input field is cleared.
        assertEquals("", ((EditText) advice.findViewById(R.id.advice_et_ad)).getText().toString());
    }
}
