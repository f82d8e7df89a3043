/*
 * Opens AllCommentsActivity for news 26 against the stub API server and checks the list against
 * the stub's stored comments. Praising a row and stepping on a row through the item popup must
 * raise the stored counts. A guest who praises must be sent to LoginActivity with forComment set.
 * The test reads server.store and server.find before and after each action, so the expected
 * numbers follow the stub data instead of fixed values.
 */
package com.example.sodasoccer.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.ui.activity.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AllCommentsActivityTest {

    /**
     * Passes newsId "26" as a string extra, runs the activity through setup, then waits until the
     * list has an adapter, which means the comment answer has arrived.
     */
    private AllCommentsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentsActivity.class).putExtra("newsId", "26");
        AllCommentsActivity activity = Robolectric.buildActivity(AllCommentsActivity.class, intent).setup().get();
        final ListView lv = (ListView) activity.findViewById(R.id.allcomment_lv);
        TestUtil.idleUntil(() -> lv.getAdapter() != null);
        return activity;
    }

    @Test
    public void listShowsAndPraiseOrStepOnACommentCounts() throws Exception {
        final ApiServer server = TestUtil.server();
        // Signs in as user 4 by writing the prefs and App's id, using the helper in
        // CommentActivityTest.
        CommentActivityTest.login(4, "看球的阿May");
        AllCommentsActivity activity = open();
        ListView lv = (ListView) activity.findViewById(R.id.allcomment_lv);
        int stored = 0;
        // Counts the stored comments for news 26, so the expected row count follows the stub data.
        for (JsonElement e : server.store.getAsJsonArray("comments")) {
            stored += e.getAsJsonObject().get("newsId").getAsInt() == 26 ? 1 : 0;
        }
        assertEquals(stored, lv.getAdapter().getCount());
        assertEquals("全部评论", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        final JsonObject first = server.find("comments", "id", "1");
        // The stub spells the praise field "praistCount".
        final int praise = first.get("praistCount").getAsInt();
        // A null convertView makes the adapter build a new row; position 0 is expected to hold
        // comment 1, from user 绿茵老李.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("绿茵老李", ((TextView) row.findViewById(R.id.item_tv_username)).getText().toString());
        row.findViewById(R.id.item_rl_zan).performClick();
        // The wait relies on find returning the stored object itself, so each check reads the live
        // count.
        TestUtil.idleUntil(() -> first.get("praistCount").getAsInt() == praise + 1);
        // The row is built again so that it shows the updated count.
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals((praise + 1) + "", ((TextView) row.findViewById(R.id.item_iv_zannum)).getText().toString());

        final JsonObject second = server.find("comments", "id", "2");
        final int step = second.get("stepCount").getAsInt();
        // Clicking item 1 opens a popup, and its pop_ll_cai entry sends the step for comment 2.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_ll_cai).performClick();
        TestUtil.idleUntil(() -> second.get("stepCount").getAsInt() == step + 1);

        // With id 1 the app treats the user as a guest, so the praise that follows is expected to
        // start LoginActivity instead of a request.
        App.setId(1);
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.item_rl_zan).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("forComment", false));
    }
}
