/*
 * Drives CommentActivity through the stub API server. A reply to comment 1 must be stored with the
 * user's id, news id 26 and rootId "1", and the activity must finish with result code 1 and a
 * CommentsBean. A send with empty text must neither finish nor store anything. A refused user must
 * finish with result code 2 and store nothing. The static login helper is also used by the other
 * tests in this package to set the current user.
 */
package com.example.sodasoccer.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.CommentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestUtil.server();
    }

    /**
     * Writes the name and an empty head picture to the "userInfo" prefs with commit, so they are
     * saved before the activity reads them, then sets App's id; the stored comment's userId comes
     * from that id.
     */
    static void login(int id, String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userName", name).putString("userHead", "").commit();
        App.setId(id);
    }

    /**
     * newsId and sourceType "1" are always passed; rootId and userName are added only for a reply,
     * so a null rootId starts a top-level comment.
     */
    private CommentActivity start(String newsId, String rootId, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("newsId", newsId).putExtra("sourceType", "1");
        if (rootId != null) {
            intent.putExtra("rootId", rootId).putExtra("userName", userName);
        }
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void replyIsStoredAndReturnedToTheCaller() throws Exception {
        login(2, "球迷小王");
        final CommentActivity activity = start("26", "1", "绿茵老李");
        EditText et = (EditText) activity.findViewById(R.id.comment_et_comment);
        // A reply shows the replied-to user's name in the input hint.
        assertEquals("回复绿茵老李的评论", et.getHint().toString());
        et.setText("说得对，后防要补强");
        // title_tv_right is the send action.
        activity.findViewById(R.id.title_tv_right).performClick();
        // The activity finishes only after the server has answered.
        TestUtil.idleUntil(() -> activity.isFinishing());

        // Result code 1 marks a posted comment, and the result intent carries the new CommentsBean
        // under "userInfo".
        assertEquals(1, shadowOf(activity).getResultCode());
        CommentsBean bean = (CommentsBean) shadowOf(activity).getResultIntent().getSerializableExtra("userInfo");
        assertEquals("说得对，后防要补强", bean.getComment());
        assertEquals("球迷小王", bean.getUserName());
        // The first related user is the author of the comment being replied to.
        assertEquals("绿茵老李", bean.getRelate_user().get(0).getUsername());
        JsonObject stored = null;
        // The stored comment is found by its text; the loop keeps the last match.
        for (JsonElement e : server.store.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("comment").getAsString().equals("说得对，后防要补强")) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals(2, stored.get("userId").getAsInt());
        assertEquals(26, stored.get("newsId").getAsInt());
        assertEquals("1", stored.get("rootId").getAsString());
    }

    @Test
    public void emptyCommentIsNotSentAndLockedUserIsRefused() throws Exception {
        login(2, "球迷小王");
        CommentActivity empty = start("26", null, null);
        int before = server.store.getAsJsonArray("comments").size();
        empty.findViewById(R.id.title_tv_right).performClick();
        // A send isn't expected here, so the test idles a fixed 500 ms to give any request time to
        // arrive, then checks that nothing changed.
        TestUtil.idleFor(500);
        assertFalse(empty.isFinishing());
        assertEquals(before, server.store.getAsJsonArray("comments").size());

        // The stub refuses comments from user 5.
        login(5, "被冻结的用户");
        final CommentActivity locked = start("26", null, null);
        ((EditText) locked.findViewById(R.id.comment_et_comment)).setText("冻结账号的评论");
        locked.findViewById(R.id.title_tv_right).performClick();
        TestUtil.idleUntil(() -> locked.isFinishing());
        // Result code 2 marks the refusal, and the comment count stays the same as before.
        assertEquals(2, shadowOf(locked).getResultCode());
        assertEquals(before, server.store.getAsJsonArray("comments").size());
    }
}
