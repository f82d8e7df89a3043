/*
 * Drives NewsDetailActivity against the stub API server and compares what it shows with the stub's
 * stored records, read through server.store and server.find. The tests cover the article's fields,
 * the WebView URL, tags, the vote, related news and comments. They also cover praise, step and
 * collect, single-choice and multiple-choice votes, the screens that tags, related news and the
 * source open, sharing, the picture viewer reached through the page's JavaScript bridge, and the
 * sign-in and comment flows. Each test first sets the current user with CommentActivityTest.login,
 * or sets id 1 for a guest. open and controller are static helpers that wait until the title is
 * filled, which means the detail answer has arrived. controller returns the ActivityController so
 * a test can pause, stop and restart the screen around another activity.
 */
package com.example.sodasoccer.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.ui.activity.CoachActivity;
import com.example.sodasoccer.ui.activity.CommentActivity;
import com.example.sodasoccer.ui.activity.LoginActivity;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.ui.activity.PlayActivity;
import com.example.sodasoccer.ui.activity.TeamActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestUtil.server();
    }

    /** Opens an article as the news lists do and waits for the detail answer. */
    static NewsDetailActivity open(String newsId) throws Exception {
        return controller(newsId).get();
    }

    static ActivityController<NewsDetailActivity> controller(String newsId) throws Exception {
        // commentNum is passed as "0", so any other count shown later must come from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", newsId).putExtra("commentNum", "0").putExtra("imageUrl", "news/cover1.png");
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        final NewsDetailActivity activity = controller.get();
        // The wait ends once the title text is non-empty.
        TestUtil.idleUntil(() -> text(activity, R.id.news_tv_title).length() > 0);
        return controller;
    }

    static String text(Activity activity, int id) {
        // Only works for views that are TextViews.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject article(String newsId) {
        // Looks up the stub's stored article record by its newsId string.
        return server.find("articles", "newsId", newsId);
    }

    @Test
    public void articleShowsItsDetail() throws Exception {
        CommentActivityTest.login(2, "球迷小王");
        NewsDetailActivity activity = open("26");
        assertEquals("恒大主场险胜华夏，保级队再丢分", text(activity, R.id.news_tv_title));
        assertEquals("新华体育", text(activity, R.id.news_tv_organ));
        assertEquals(article("26").get("praisenum").getAsString(), text(activity, R.id.news_tv_praisenum));
        // The shown count comes from the stub's news record, not from the "0" passed in the
        // intent.
        assertEquals(server.find("news", "id", "26").get("commentNum").getAsString(), text(activity, R.id.tv_commentnum));
        // The WebView loads the article's HTML page, with the news id in the query.
        assertEquals("http://www.footballnews.example/apphtml/applehtml/news.html?newsId=26",
                shadowOf((WebView) activity.findViewById(R.id.news_detail_wv)).getLastLoadedUrl());
        LinearLayout tags = (LinearLayout) activity.findViewById(R.id.news_label_ll);
        // Article 26 has four tag views, and the second one is the team.
        assertEquals(4, tags.getChildCount());
        assertEquals("广州恒大", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("恒大本场谁表现最好？", text(activity, R.id.news_vote_tv_title));
        // A single-choice vote puts its options in one RadioGroup, here with three buttons.
        assertEquals(3, ((RadioGroup) ((ViewGroup) activity.findViewById(R.id.news_vote_ll_options)).getChildAt(0)).getChildCount());
        assertTrue(((ViewGroup) activity.findViewById(R.id.news_ll_recommend)).getChildCount() > 0);
        ListView comments = (ListView) activity.findViewById(R.id.news_lv_commend);
        int stored = 0;
        for (JsonElement e : server.store.getAsJsonArray("comments")) {
            stored += e.getAsJsonObject().get("newsId").getAsInt() == 26 ? 1 : 0;
        }
        assertEquals(stored, comments.getAdapter().getCount());
        // Row 2 is a reply, and its first line names the replied-to user before the text.
        View reply = comments.getAdapter().getView(2, null, comments);
        assertEquals("回复 绿茵老李：同意，最后十分钟太被动了",
                ((TextView) ((ViewGroup) reply.findViewById(R.id.item_layout_pl)).getChildAt(0)).getText().toString());

        // btn_menu acts as the back button and finishes the screen.
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void praiseOrStepCountsOnceAndCollectIsStored() throws Exception {
        CommentActivityTest.login(3, "绿茵老李");
        NewsDetailActivity activity = open("25");
        final int praise = article("25").get("praisenum").getAsInt();
        final int step = article("25").get("stepnum").getAsInt();
        activity.findViewById(R.id.news_rl_zan).performClick();
        // The praise count is updated on screen at once, before the server has stored it.
        assertEquals((praise + 1) + "", text(activity, R.id.news_tv_praisenum));
        TestUtil.idleUntil(() -> article("25").get("praisenum").getAsInt() == praise + 1);
        activity.findViewById(R.id.news_rl_cai).performClick();
        // Stepping after a praise is refused locally with a toast, and the shown step count stays
        // unchanged.
        TestUtil.idleFor(200);
        assertEquals("已赞", ShadowToast.getTextOfLatestToast());
        assertEquals(step + "", text(activity, R.id.news_tv_stepnum));

        // coming back reloads the page: the server now says praised, so step is refused
        NewsDetailActivity again = open("25");
        // The new screen knows about the praise only from the reloaded detail answer.
        again.findViewById(R.id.news_rl_cai).performClick();
        TestUtil.idleFor(200);
        assertEquals("已赞", ShadowToast.getTextOfLatestToast());
        // The server's step count stays unchanged as well.
        assertEquals(step, article("25").get("stepnum").getAsInt());

        again.findViewById(R.id.news_iv_collect).performClick();
        // The collect click is confirmed by a stored collection for user 3 and news 25.
        TestUtil.idleUntil(() -> findCollection(3, 25) != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans the stored collections for the given user and news, and returns null when none
     * matches, which is how the wait above keeps polling.
     */
    private JsonObject findCollection(int userId, int newsId) {
        for (JsonElement e : server.store.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == userId && c.get("newsId").getAsInt() == newsId) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void singleAndMultipleChoiceVotesShowTheNewShares() throws Exception {
        CommentActivityTest.login(4, "看球的阿May");
        final NewsDetailActivity single = open("26");
        LinearLayout options = (LinearLayout) single.findViewById(R.id.news_vote_ll_options);
        ((RadioButton) ((RadioGroup) options.getChildAt(0)).getChildAt(0)).performClick();
        single.findViewById(R.id.news_vote_tv_click).performClick();
        // The button text changes to "已投票" only after the vote answer has arrived.
        TestUtil.idleUntil(() -> "已投票".equals(text(single, R.id.news_vote_tv_click)));
        View first = options.getChildAt(0);
        // The chosen option gets an " (已选)" suffix, its vote count and its share, rounded to one
        // decimal place.
        assertEquals("前锋 (已选)", ((TextView) first.findViewById(R.id.left_vote_tv_soption)).getText().toString());
        assertEquals("6票", ((TextView) first.findViewById(R.id.left_vote_tv_optionnum)).getText().toString());
        assertEquals("66.7%", ((TextView) first.findViewById(R.id.left_vote_tv_remark)).getText().toString());

        // Article 24 has a multiple-choice vote, which uses a checkbox in each option row.
        final NewsDetailActivity multiple = open("24");
        options = (LinearLayout) multiple.findViewById(R.id.news_vote_ll_options);
        ((CheckBox) options.getChildAt(0).findViewById(R.id.item_vote_cb)).performClick();
        ((CheckBox) options.getChildAt(1).findViewById(R.id.item_vote_cb)).performClick();
        multiple.findViewById(R.id.news_vote_tv_click).performClick();
        TestUtil.idleUntil(() -> "已投票".equals(text(multiple, R.id.news_vote_tv_click)));
        assertEquals("冠军 (已选)", ((TextView) options.getChildAt(0).findViewById(R.id.left_vote_tv_soption)).getText().toString());
        assertEquals("7票", ((TextView) options.getChildAt(1).findViewById(R.id.left_vote_tv_optionnum)).getText().toString());
        // The third option wasn't chosen, so its label has no suffix.
        assertEquals("第三", ((TextView) options.getChildAt(2).findViewById(R.id.left_vote_tv_soption)).getText().toString());
        JsonObject vote = server.find("votes", "newsId", "24");
        // The server counts the multiple-choice vote for option 0.
        assertEquals(3, vote.getAsJsonArray("options").get(0).getAsJsonObject().get("optionnum").getAsInt());
    }

    @Test
    public void tagsAndRelatedNewsOpenTheirScreens() throws Exception {
        CommentActivityTest.login(2, "球迷小王");
        NewsDetailActivity activity = open("24");
        LinearLayout tags = (LinearLayout) activity.findViewById(R.id.news_label_ll);
        // The first tag of article 24 is a league, which opens NewsActivity filtered by its name.
        tags.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("中超", next.getStringExtra("name"));
        // A team tag passes its team id, competition id and team name to TeamActivity.
        tags.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("teamid"));
        assertEquals("282", next.getStringExtra("compid"));
        assertEquals("北京国安", next.getStringExtra("teamname"));
        // Tag 3 is a coach and opens CoachActivity with a player id.
        tags.getChildAt(3).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50019", next.getStringExtra("playerid"));

        ((ViewGroup) activity.findViewById(R.id.news_ll_recommend)).getChildAt(0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        String related = next.getStringExtra("newsId");
        // The related news id only has to appear somewhere in the text of the article's relateNews
        // array.
        assertTrue(server.find("articles", "newsId", "24").getAsJsonArray("relateNews").toString().contains(related));

        // Clicking the source name opens NewsActivity filtered by "organ" instead of "name".
        activity.findViewById(R.id.news_tv_organ).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新华体育", next.getStringExtra("organ"));

        NewsDetailActivity player = open("1");
        ((ViewGroup) player.findViewById(R.id.news_label_ll)).getChildAt(2).performClick();
        next = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50020", next.getStringExtra("playerid"));
        assertEquals("于强", next.getStringExtra("playerName"));
    }

    @Test
    public void shareGoesThroughThePopupAndTheInlineButtons() throws Exception {
        CommentActivityTest.login(2, "球迷小王");
        NewsDetailActivity activity = open("20");
        activity.findViewById(R.id.news_iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Sharing from the popup sends the title and a share URL tagged with source and device to
        // the chosen platform, and UMShareAPI.lastShare records it.
        popup.getContentView().findViewById(R.id.share_weixin).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.lastShare.getPlatform());
        assertEquals("曼联主场战平阿森纳，双方各入一球", UMShareAPI.lastShare.getText());
        assertEquals("http://www.footballnews.example/apphtml/app/news.html?newsId=20&source=news&device=android",
                UMShareAPI.lastShare.getTargetUrl());

        // The inline QQ Zone button shares straight away, without the popup.
        activity.findViewById(R.id.newsDetail_ll_share_qqzone).performClick();
        assertEquals(SHARE_MEDIA.QZONE, UMShareAPI.lastShare.getPlatform());
    }

    @Test
    public void imageViewerOpensFromThePageAndSavesAPicture() throws Exception {
        CommentActivityTest.login(2, "球迷小王");
        NewsDetailActivity activity = open("26");
        // The WebView's shadow gives back the object the page registered as "souda_news".
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.news_detail_wv)).getJavascriptInterface("souda_news");
        // currenIndex is zero-based: index 1 of 2 pictures is shown as "2" of "2". The key keeps
        // this exact spelling.
        String json = "{\"currenIndex\":\"1\",\"total\":\"2\",\"imgs\":[{\"imgSrc\":\"http://127.0.0.1:8787/picture/news/cover1.png\"},"
                + "{\"imgSrc\":\"http://127.0.0.1:8787/picture/news/cover2.png\"}]}";
        // getMethod finds only public methods, and setAccessible lets invoke work even when the
        // bridge's class is not public.
        java.lang.reflect.Method loadImage = bridge.getClass().getMethod("loadImage", String.class);
        loadImage.setAccessible(true);
        loadImage.invoke(bridge, json);
        TestUtil.idleFor(100);
        PopupWindow viewer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(viewer.isShowing());
        View content = viewer.getContentView();
        assertEquals("2", ((TextView) content.findViewById(R.id.scaleimage_tv_curr)).getText().toString());
        assertEquals("2", ((TextView) content.findViewById(R.id.scaleimage_tv_totle)).getText().toString());

        // The save shows a toast with the path, then broadcasts a media-scanner request for the
        // file.
        content.findViewById(R.id.scaleimage_ib_save).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("图片保存至:"));
        // The last broadcast sent is taken to be the scan request for the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        java.io.File saved = new java.io.File(scan.getData().getPath());
        // The saved file gets a .gif name even though the source is a .png; the file is deleted so
        // test runs don't leave files behind.
        assertTrue(saved.getPath().endsWith(".gif"));
        saved.delete();
    }

    @Test
    public void commentNeedsLoginAndTheNewCommentShowsOnReturn() throws Exception {
        App.setId(1);
        NewsDetailActivity guest = open("23");
        // A guest is sent to LoginActivity with forComment instead of the comment screen.
        guest.findViewById(R.id.news_et_comment).performClick();
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("forComment", false));

        CommentActivityTest.login(2, "球迷小王");
        ActivityController<NewsDetailActivity> controller = controller("23");
        final NewsDetailActivity activity = controller.get();
        String before = text(activity, R.id.tv_commentnum);
        activity.findViewById(R.id.news_et_comment).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("23", write.getStringExtra("newsId"));

        // The detail screen is paused and stopped as if the comment screen had covered it.
        controller.pause().stop();
        // The comment screen is built from the intent the detail screen started, so it gets the
        // same extras.
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.comment_et_comment)).setText("苏宁中场确实稳");
        comment.findViewById(R.id.title_tv_right).performClick();
        TestUtil.idleUntil(() -> comment.isFinishing());
        // Activities built separately aren't linked in Robolectric, so the comment screen's result
        // is handed to the detail screen by hand.
        shadowOf(activity).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        // The count rises by one as soon as the result arrives.
        assertEquals((Integer.parseInt(before) + 1) + "", text(activity, R.id.tv_commentnum));
        controller.restart().start().resume();
        final ListView comments = (ListView) activity.findViewById(R.id.news_lv_commend);
        // After restarting, the screen reloads its comments; the wait ends when the list adapter
        // is an AllCommentAdapter.
        TestUtil.idleUntil(() -> comments.getAdapter() instanceof AllCommentAdapter);
        // The new comment is expected as the last row.
        CommentsBean shown = (CommentsBean) comments.getAdapter().getItem(comments.getAdapter().getCount() - 1);
        assertEquals("苏宁中场确实稳", shown.getComment());
        assertEquals("球迷小王", shown.getUserName());
        // The reload must not count the new comment a second time.
        assertEquals((Integer.parseInt(before) + 1) + "", text(activity, R.id.tv_commentnum));

        // The comment-count icon opens the full comment list for the same news.
        activity.findViewById(R.id.news_iv_commentnum).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllCommentsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("23", all.getStringExtra("newsId"));
    }

    @Test
    public void aGuestWhoSignsInFromTheArticlePraisesAsTheNewUser() throws Exception {
        App.setId(1);
        ActivityController<NewsDetailActivity> controller = controller("23");
        NewsDetailActivity activity = controller.get();
        // Praising as a guest starts LoginActivity, and the test takes that intent to run the
        // sign-in.
        activity.findViewById(R.id.news_rl_zan).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Signing in through the Weibo button finishes the login screen.
        signIn.findViewById(R.id.iv_weibo).performClick();
        TestUtil.idleUntil(signIn::isFinishing);

        controller.restart().start().resume();
        TestUtil.idleUntil(() -> true);
        activity.findViewById(R.id.news_rl_zan).performClick();
        TestUtil.idleUntil(() -> {
            for (JsonElement e : article("23").getAsJsonArray("praises")) {
                // App.getId() is read on each check, so the stored praise must carry the id that
                // the sign-in left behind.
                if (e.getAsJsonObject().get("userId").getAsInt() == App.getId()) {
                    return true;
                }
            }
            return false;
        });
    }
}
