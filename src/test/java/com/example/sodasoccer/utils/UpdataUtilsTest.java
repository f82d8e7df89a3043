/*
 * Runs UpdataUtils.checkVersion in a Robolectric activity with external storage set to mounted. It
 * then presses the positive button of the latest dialog and waits for the listener's complete().
 * Finally it expects the next activity the application starts to be an ACTION_VIEW intent for an
 * APK.
 */
package com.example.sodasoccer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdataUtilsTest {

    @Test
    public void updateNowDownloadsThenCompletesAndOffersTheInstall() throws Exception {
        TestUtil.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener set a flag that the idleUntil lambda
        // reads later, because captured locals must be effectively final.
        boolean[] complete = new boolean[1];
        UpdataUtils updata = new UpdataUtils();
        updata.addDownLoadListener(new UpdataUtils.DownLoadStateListener() {
            @Override
            public void complete() {
                complete[0] = true;
            }

            // These callbacks are left empty, so only complete() sets the flag that the second
            // wait checks.
            @Override
            public void noUpdate() {
            }

            @Override
            public void after() {
            }

            @Override
            public void backgroud() {
            }

            @Override
            public void sdcardNot() {
            }
        });
        updata.checkVersion(activity);
        // Waits for checkVersion to show a dialog; its positive button is then clicked to accept
        // the update.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idleUntil(() -> complete[0]);
        // Reads what the application context started, not what the activity started.
        Intent install = shadowOf(App.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
