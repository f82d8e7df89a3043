/*
 * Opens LeftSecondActivity for user 2 with an itemId that picks the list (1, 3, 4 and 5 are used
 * here). Rows are checked against records the test appends straight into the ApiServer's JSON
 * arrays. The helpers open a screen and wait for its adapter, build a row to read its text, tap
 * rows, and run the whole delete flow: edit mode, choose a row, delete, confirm in the popup, then
 * wait for the server's store to change. Each test removes the records it added, so later tests
 * see the seeded data unchanged.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.global.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apistub.ApiServer;

/** The left menu's lists of user 2 (球迷小王), read from what the article screens stored. */
@RunWith(RobolectricTestRunner.class)
public class LeftSecondActivityTest {

    /**
     * Holds the seeded arrays. setUp fetches it before each test, and the helpers and cleanup use
     * it.
     */
    private ApiServer s;

    @Before
    public void setUp() {
        s = TestUtil.server();
    }

    /**
     * itemId picks which list the screen shows. The name and an empty head are passed the way
     * MainActivity's menu rows pass them.
     */
    private LeftSecondActivity open(int itemId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeftSecondActivity.class)
                .putExtra("userId", 2).putExtra("itemId", itemId)
                .putExtra("userName", "球迷小王").putExtra("userHead", "");
        LeftSecondActivity a = Robolectric.buildActivity(LeftSecondActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.left_second_lv);
        // The list is filled from the server, so the adapter stays null until the answer arrives.
        TestUtil.idleUntil(() -> lv.getAdapter() != null);
        return a;
    }

    private static String text(ListView lv, int position, int id) {
        // A fresh row view is built with no recycled view, so the text comes straight from the
        // adapter's data for that position.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    private static void tap(ListView lv, int position) {
        // The freshly built row is passed as the clicked view, and the position doubles as the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Edit, choose the row, delete and confirm, then wait until the stand-in no longer has it. */
    private void delete(LeftSecondActivity a, int position, Callable<Boolean> gone) throws Exception {
        ListView lv = a.findViewById(R.id.left_second_lv);
        // The row count is kept so the test can check that confirming removes exactly one row.
        int rows = lv.getAdapter().getCount();
        a.findViewById(R.id.bt_edit).performClick();
        // Edit mode shows the bar holding the delete button, and the bar goes back to INVISIBLE
        // once a delete is confirmed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.left_second_ll).getVisibility());
        tap(lv, position);
        a.findViewById(R.id.left_second_iv_delete).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.delete_pop_ensure).performClick();
        // The row leaves the list as soon as the delete is confirmed. The wait below covers the
        // server side only.
        assertEquals(rows - 1, lv.getAdapter().getCount());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.left_second_ll).getVisibility());
        // The stand-in writes its store under this lock on its own thread.
        TestUtil.idleUntil(() -> {
            synchronized (s.store) {
                return gone.call();
            }
        });
    }

    private static void assertOpensArticle(LeftSecondActivity a, int position, String newsId) {
        tap(a.findViewById(R.id.left_second_lv), position);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(newsId, intent.getStringExtra("newsId"));
    }

    private JsonObject add(String array, String json) {
        // JsonParser accepts the unquoted keys and single quotes used in the seed strings.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // Appending to the live array makes the record visible in the server's next answer without
        // a restart.
        s.array(array).add(o);
        return o;
    }

    @Test
    public void praiseReceived() throws Exception {
        // A comment by user 2 that users 3 and 4 have praised. List 1 shows these praises of user
        // 2's comments.
        JsonObject c = add("comments", "{id: 9001, newsId: 26, userId: 2, comment: '武磊这球太漂亮', commentTime: '2016-08-28 23:00:00',"
                + " praises: [{userId: 3, ctype: 0, time: '2016-08-29 08:00:00'}, {userId: 4, ctype: 1, time: '2016-08-29 09:00:00'}]}");
        try {
            LeftSecondActivity a = open(1);
            assertEquals("赞我的", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            ListView lv = a.findViewById(R.id.left_second_lv);
            assertEquals("绿茵老李", text(lv, 0, R.id.item_prise_tv_name));
            assertEquals("武磊这球太漂亮", text(lv, 0, R.id.item_prise_tv_content));
            JsonObject praise = c.getAsJsonArray("praises").get(0).getAsJsonObject();
            // Deleting a praise does not remove it from the array. The server marks it with a
            // hidden property, and the wait checks for that on the first praise.
            delete(a, 0, () -> praise.has("hidden"));
        } finally {
            // Removal sits in finally, so a failed assertion still leaves the comments array as it
            // was.
            s.array("comments").remove(c);
        }
    }

    @Test
    public void collections() throws Exception {
        // Only 9001 belongs to user 2, so row 0 is news 26. Deleting it must leave user 3's 9002
        // in place.
        add("collections", "{id: 9001, userId: 2, newsId: 26, type: 'news'}");
        add("collections", "{id: 9002, userId: 3, newsId: 25, type: 'news'}");
        LeftSecondActivity a = open(3);
        ListView lv = a.findViewById(R.id.left_second_lv);
        assertEquals("恒大主场险胜华夏，保级队再丢分", text(lv, 0, R.id.item_news_tv_title));
        assertOpensArticle(a, 0, "26");
        delete(a, 0, () -> s.find("collections", "id", "9001") == null);
        assertTrue(s.find("collections", "id", "9002") != null);
        s.array("collections").remove(s.find("collections", "id", "9002"));
    }

    @Test
    public void aRowChosenTwiceLeavesNothingToDelete() throws Exception {
        // Tapping the same row twice unchooses it, so delete has nothing chosen, opens no popup,
        // and the collection stays on the server.
        add("collections", "{id: 9003, userId: 2, newsId: 24, type: 'news'}");
        LeftSecondActivity a = open(3);
        ListView lv = a.findViewById(R.id.left_second_lv);
        a.findViewById(R.id.bt_edit).performClick();
        tap(lv, 0);
        tap(lv, 0);
        a.findViewById(R.id.left_second_iv_delete).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(s.find("collections", "id", "9003") != null);
        s.array("collections").remove(s.find("collections", "id", "9003"));
    }

    @Test
    public void votes() throws Exception {
        // Seeds a vote by user 2 on news 26's poll the way a real vote would: the second option's
        // optionnum goes up by one, and a voter with options [2] is added.
        JsonObject vote = s.find("votes", "newsId", "26");
        JsonObject option = vote.getAsJsonArray("options").get(1).getAsJsonObject();
        int before = option.get("optionnum").getAsInt();
        option.addProperty("optionnum", before + 1);
        vote.getAsJsonArray("voters").add(JsonParser.parseString("{userId: 2, options: [2]}"));
        LeftSecondActivity a = open(4);
        ListView lv = a.findViewById(R.id.left_second_lv);
        int mine = 0;
        // Rows are scanned by title because other polls may come first. If the title were absent,
        // the scan would run past the end.
        while (!"恒大本场谁表现最好？".equals(text(lv, mine, R.id.left_vote_tv_title))) {
            mine++;
        }
        ViewGroup options = lv.getAdapter().getView(mine, null, lv).findViewById(R.id.left_vote_ll_container);
        TextView second = options.getChildAt(1).findViewById(R.id.left_vote_tv_soption);
        // Option 2 in the voter entry is the child at index 1, and its label carries the chosen
        // mark.
        assertEquals("中场 (已选)", second.getText().toString());
        assertOpensArticle(a, mine, "26");
        // The wait ends once no voter with userId 2 is left in the poll.
        delete(a, mine, () -> {
            for (JsonElement v : vote.getAsJsonArray("voters")) {
                if (v.getAsJsonObject().get("userId").getAsInt() == 2) {
                    return false;
                }
            }
            return true;
        });
        // Deleting the vote also takes back its count, so optionnum returns to its value before
        // the seed.
        assertEquals(before, option.get("optionnum").getAsInt());
    }

    @Test
    public void ownComments() throws Exception {
        JsonObject c = add("comments", "{id: 9002, newsId: 25, userId: 2, comment: '前锋回来就好', commentTime: '2016-08-28 20:00:00', praises: []}");
        LeftSecondActivity a = open(5);
        ListView lv = a.findViewById(R.id.left_second_lv);
        assertEquals("前锋回来就好", text(lv, 0, R.id.left_comment_tv_cotent));
        assertEquals("上港客战华夏前瞻：主力前锋能否复出", text(lv, 0, R.id.left_comment_tv_newstitle));
        assertEquals("球迷小王", text(lv, 0, R.id.left_comment_tv_name));
        assertOpensArticle(a, 0, "25");
        // contains compares by JSON equality, so the wait ends once no equal comment remains.
        delete(a, 0, () -> !s.array("comments").contains(c));
    }

    @Test
    public void aReusedRowKeepsItsOwnCover() throws Exception {
        // Both collections belong to user 2, so rows 0 and 1 show two different covers.
        JsonObject first = add("collections", "{id: 9004, userId: 2, newsId: 26, type: 'news'}");
        JsonObject second = add("collections", "{id: 9005, userId: 2, newsId: 25, type: 'news'}");
        try {
            ListView lv = open(3).findViewById(R.id.left_second_lv);
            // The full cover url is Constants.IMAGE_HEAD followed by the item's coverurl. Each
            // row's url is handed to TestUtil.forget before that row is bound.
            TestUtil.forget(Constants.IMAGE_HEAD + ((CollectionResponse.DataBean) lv.getAdapter().getItem(0)).getCoverurl());
            View row = lv.getAdapter().getView(0, null, lv);
            ImageView cover = row.findViewById(R.id.item_news_iv);
            TestUtil.waitForPicture(cover);
            Bitmap own = TestUtil.picture(cover);
            TestUtil.forget(Constants.IMAGE_HEAD + ((CollectionResponse.DataBean) lv.getAdapter().getItem(1)).getCoverurl());
            // The same view is bound to row 1 and straight back to row 0 while row 1's cover may
            // still be loading. Waiting for row 1's picture then lets a late answer land, if it is
            // going to.
            lv.getAdapter().getView(1, row, lv);
            lv.getAdapter().getView(0, row, lv);
            TestUtil.waitForPicture(lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_news_iv));
            // The cover must still hold the very bitmap loaded for row 0, not row 1's picture.
            assertSame(own, TestUtil.picture(cover));
        } finally {
            s.array("collections").remove(first);
            s.array("collections").remove(second);
        }
    }
}
