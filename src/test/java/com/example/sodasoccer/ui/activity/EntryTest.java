/*
 * Checks the app's entry paths under Robolectric: the welcome screen's delay and where it goes
 * next, guest entry, and third-party sign-in against the local ApiServer. Each path is judged by
 * what it leaves behind, namely the userInfo preferences, App.getId() and the next started intent.
 * A later launch is marked by isFirst set to false in the config preferences and goes to main with
 * the stored userId. Sign-ins pass through the UMeng auth listener, whose profile map becomes a
 * record in the server's users array, and a repeat sign-in from the same device and platform
 * reuses that record.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Every login assertion reads this store, where the app keeps userId, userName and userSex.
     */
    private SharedPreferences userInfo() {
        return App.application.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsStartImageThenLogin() throws Exception {
        TestUtil.server();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ImageView image = (ImageView) welcome.findViewById(R.id.wel_start_image);
        // The start image comes from the server, so the wait ends once a bitmap is set. No
        // activity may have started before the delay runs out.
        TestUtil.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // After 3000 ms of clock time, welcome starts LoginActivity and finishes itself, because
        // nothing marks this launch as a later one.
        TestUtil.idleFor(3000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchWithStoredUserOpensMain() {
        // isFirst false, together with a stored userId, makes welcome choose MainActivity instead
        // of login.
        App.application.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        userInfo().edit().putInt("userId", 2).commit();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        TestUtil.idleFor(3000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored id travels both as the userId extra and into App's id.
        assertEquals(2, next.getIntExtra("userId", 0));
        assertEquals(2, App.getId());
    }

    @Test
    public void guestEntryStoresGuestAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The visitor button stores user id 1, which is the guest id the other tests rely on.
        login.findViewById(R.id.iv_visitor).performClick();
        assertEquals(1, userInfo().getInt("userId", 0));
        assertEquals(1, App.getId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginCreatesUserOnceAndOpensMain() throws Exception {
        ApiServer server = TestUtil.server();
        // Existing users are counted so the test can show later that the second sign-in adds none.
        int users = server.array("users").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Login finishing marks the end of the sign-in round trip with the server.
        login.findViewById(R.id.iv_weichat).performClick();
        TestUtil.idleUntil(login::isFinishing);
        int id = userInfo().getInt("userId", 0);
        // The id in the preferences must match a record the server really created, and that
        // record's username must be copied into userName.
        JsonObject stored = server.find("users", "id", "" + id);
        assertNotNull(stored);
        assertEquals(stored.get("username").getAsString(), userInfo().getString("userName", null));
        assertEquals(id, App.getId());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(id, main.getIntExtra("userId", 0));
        // The type extra is 0 for this sign-in. The default of -1 shows that the extra was
        // actually set.
        assertEquals(0, main.getIntExtra("type", -1));

        // the same device and platform signs in as the same user; from a comment, login just closes
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("forComment", true)).setup().get();
        // The intents started by the first login are cleared, so the null check below sees only
        // what this screen starts.
        shadowOf(again).clearNextStartedActivities();
        again.findViewById(R.id.iv_weichat).performClick();
        TestUtil.idleUntil(again::isFinishing);
        // There is one more user than before the first sign-in, not two, because the second
        // sign-in matched the existing record.
        assertEquals(users + 1, server.array("users").size());
        assertEquals(id, userInfo().getInt("userId", 0));
        // With forComment true, the screen finishes without starting main.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void signInSendsNamesWithSignsAndSpacesIntact() throws Exception {
        ApiServer server = TestUtil.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The name holds spaces, &, = and +, the province holds a space, and the image url holds a
        // query string. All of them must reach the server unchanged.
        Map<String, String> profile = new HashMap<String, String>();
        profile.put("screen_name", "老王 & 小李=球迷+1");
        profile.put("province", "广东 深圳");
        profile.put("profile_image_url", "http://img.example/head.png?size=1&v=2");
        // A nanoTime openid makes this a new user on each run, so the record read back is the one
        // this sign-in created.
        profile.put("openid", "open-" + System.nanoTime());
        profile.put("gender", "男");
        // The listener is taken from the private umAuthListener5 field and called as if QQ had
        // answered, with 2 passed as the action code.
        ReflectionHelpers.<UMAuthListener>getField(login, "umAuthListener5").onComplete(SHARE_MEDIA.QQ, 2, profile);
        TestUtil.idleUntil(login::isFinishing);
        JsonObject stored = server.find("users", "id", "" + App.getId());
        assertEquals("老王 & 小李=球迷+1", stored.get("username").getAsString());
        assertEquals("广东 深圳", stored.get("city").getAsString());
        assertEquals("http://img.example/head.png?size=1&v=2", stored.get("headimgurl").getAsString());
    }

    @Test
    public void signInSendsThePlatformsSexAndSource() throws Exception {
        ApiServer server = TestUtil.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A sign-in through the QQ button must store sex "1" and usersource "4", and keep the sex
        // in the userSex preference.
        login.findViewById(R.id.iv_qq).performClick();
        TestUtil.idleUntil(login::isFinishing);
        JsonObject stored = server.find("users", "id", "" + App.getId());
        assertEquals("1", stored.get("sex").getAsString());
        assertEquals("4", stored.get("usersource").getAsString());
        assertEquals("1", userInfo().getString("userSex", null));
    }
}
