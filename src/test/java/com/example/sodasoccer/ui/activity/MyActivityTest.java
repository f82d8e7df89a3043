/*
 * Drives MyActivity, the profile screen, for user 2, who is set up in App and in the userInfo
 * preferences, against the users held by the ApiServer. The helpers find a view inside a dialog,
 * press a dialog's positive button, drag a WheelView until a given item is current, and click with
 * a main-looper idle so that ButterKnife's debouncing lets the next click through. The saved
 * values are checked only after btn_menu, the back button, has closed the screen. Tests that
 * rename user 2 write the old name back into the server record so that later tests start from it.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;

import apistub.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

/** The profile of user 2 (球迷小王), opened from the left menu's head. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * s is read for the saved users record. sp holds the userInfo preferences that the activity
     * reads when it opens and writes when it saves.
     */
    private ApiServer s;
    private SharedPreferences sp;

    @Before
    public void setUp() {
        s = TestUtil.server();
        // App's id and the stored userId are both set to 2, so the activity works on that user.
        App.setId(2);
        // ButterKnife's click debouncing is static; a click left pending by an earlier test must not swallow ours
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        sp.edit().putInt("userId", 2).putString("userName", "球迷小王").putString("userSex", "1")
                .putString("userCity", "北京").putString("userHead", "").commit();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, checking the root itself first, and returns the first view of the
     * given type, or null if there is none. The name dialog's EditText is reached this way instead
     * of by id.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Works whichever AlertDialog class built the dialog.
     */
    private static void confirm(Dialog d) {
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling the main looper runs whatever the click posted, such as the dialog's callback and
        // the dismiss.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel up, a few pixels at a time, until the item is current. */
    private static void drag(WheelView wheel, int item) {
        // Every event shares one down time. y starts at 200 and each move goes 4 pixels up until
        // the current item reaches item, so item must be one the wheel can reach or the loop never
        // ends.
        long t = SystemClock.uptimeMillis();
        float y = 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getCurrentItem() < item) {
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** ButterKnife lets the next click through only after the main looper has run, as it does on a device. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The idle is what lets ButterKnife take the next click. Without it, a second click in the
        // same test would be swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyActivity open() {
        // Each call builds a fresh activity that reads the preferences written in setUp.
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    @Test
    public void editsAreSavedOnBack() throws Exception {
        MyActivity a = open();
        assertEquals("球迷小王", text(a, R.id.my_tv_name));

        click(a, R.id.my_rl_name);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = find(d.getWindow().getDecorView(), EditText.class);
        // Thirteen characters are typed and twelve are kept, which shows the field limits names to
        // 12.
        name.setText("一二三四五六七八九十一二三");
        assertEquals(12, name.getText().length());
        name.setText("射手小王");
        confirm(d);
        assertEquals("射手小王", text(a, R.id.my_tv_name));

        click(a, R.id.my_rl_sex);
        d = ShadowDialog.getLatestDialog();
        android.widget.ListView choices = ((android.support.v7.app.AlertDialog) d).getListView();
        // Choice index 1 shows "女" on screen and is saved as sex "2" below.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        confirm(d);
        assertEquals("女", text(a, R.id.me_tv_sex));

        click(a, R.id.my_rl_birthday);
        d = ShadowDialog.getLatestDialog();
        // The year wheel's item 48 is 1998, since 1998 - 1950 = 48, so its first item is 1950.
        // Month item 2 is March. The day wheel is left alone, and the result reads 1998-03-01.
        drag((WheelView) d.findViewById(R.id.year), 1998 - 1950);
        drag((WheelView) d.findViewById(R.id.month), 2);
        confirm(d);
        assertEquals("1998-03-01", text(a, R.id.my_tv_birthday));

        click(a, R.id.my_rl_address);
        d = ShadowDialog.getLatestDialog();
        // Province item 3 and city item 1 give the address asserted below. The district wheel is
        // not dragged, so it keeps its first entry.
        drag((WheelView) d.findViewById(R.id.provinceView), 3);
        drag((WheelView) d.findViewById(R.id.cityView), 1);
        confirm(d);
        assertEquals("广东省 深圳市 福田区", text(a, R.id.my_tv_address));

        click(a, R.id.btn_menu);
        // Back starts the save, and the activity finishes only once that succeeds: in
        // aTakenNameIsTold a refused name leaves it open.
        TestUtil.idleUntil(a::isFinishing);
        JsonObject user = s.find("users", "id", "2");
        assertEquals("射手小王", user.get("username").getAsString());
        // The second sex choice is stored as "2".
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("1998-03-01", user.get("birthday").getAsString());
        assertEquals("广东省 深圳市 福田区", user.get("city").getAsString());
        assertEquals("射手小王", sp.getString("userName", ""));
        // The original name is written back into the server record, because the taken-name test
        // compares against it.
        user.addProperty("username", "球迷小王");
    }

    @Test
    public void theBirthdayDayStaysWithinTheChosenMonth() {
        MyActivity a = open();
        click(a, R.id.my_rl_birthday);
        Dialog d = ShadowDialog.getLatestDialog();
        // Day item 30 is the 31st. Moving the month to February in the default year 1996 pulls the
        // day down to 29, since February 1996 has 29 days.
        drag((WheelView) d.findViewById(R.id.day), 30);
        drag((WheelView) d.findViewById(R.id.month), 1);
        confirm(d);
        assertEquals("1996-02-29", text(a, R.id.my_tv_birthday));
    }

    @Test
    public void aTakenNameIsTold() throws Exception {
        MyActivity a = open();
        click(a, R.id.my_rl_name);
        Dialog d = ShadowDialog.getLatestDialog();
        // That name already belongs to another user in the server data, so the save is refused.
        find(d.getWindow().getDecorView(), EditText.class).setText("绿茵老李");
        confirm(d);
        click(a, R.id.btn_menu);
        TestUtil.idleUntil(() -> "用户名已被占用，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // The toast reports that the name is taken, the activity stays open, and the server keeps
        // the old name.
        assertFalse(a.isFinishing());
        assertEquals("球迷小王", s.find("users", "id", "2").get("username").getAsString());
    }

    @Test
    public void aNewHeadIsCroppedUploadedAndStoredWithTheOtherEdits() throws Exception {
        MyActivity a = open();
        click(a, R.id.my_rl_name);
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("头像小王");
        confirm(d);
        // The head item opens a popup, and its select_picture entry starts an ACTION_PICK for a
        // result.
        click(a, R.id.my_rl_head);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.select_picture).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeding back a picked image URI makes the activity start a crop request, which is
        // checked by its action.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 64x64 bitmap of one colour in its "data" extra.
        Bitmap cropped = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        click(a, R.id.btn_menu);
        // userHead becomes an http URL once the upload is done. It must equal the server's
        // headimgurl, and that URL must serve at least one byte.
        TestUtil.idleUntil(() -> sp.getString("userHead", "").startsWith("http"));
        String head = s.find("users", "id", "2").get("headimgurl").getAsString();
        assertEquals(head, sp.getString("userHead", ""));
        try (InputStream in = new URL(head).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // The name is saved separately from the head upload, so the test waits for it as well
        // before restoring it.
        TestUtil.idleUntil(() -> "头像小王".equals(s.find("users", "id", "2").get("username").getAsString()));
        s.find("users", "id", "2").addProperty("username", "球迷小王");
    }

    @Test
    public void aCropWithoutAPictureKeepsTheOldHead() throws Exception {
        MyActivity a = open();
        click(a, R.id.my_rl_head);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.select_picture).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // A null result and then a result with no "data" extra both have to be handled. Only the
        // latest toast is checked.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("裁剪图片失败,请重试", ShadowToast.getTextOfLatestToast());
        // isChangeHead stays false, so no new head is pending.
        assertFalse(ReflectionHelpers.<Boolean>getField(a, "isChangeHead"));
    }

    @Test
    public void logoutReturnsToLoginAsGuest() {
        MyActivity a = open();
        // Logging out starts LoginActivity and finishes this one. It resets App's id and the
        // stored userId to 1 and the stored name to "游客".
        click(a, R.id.my_iv_quit);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(1, App.getId());
        assertEquals(1, sp.getInt("userId", 0));
        assertEquals("游客", sp.getString("userName", ""));
    }
}
