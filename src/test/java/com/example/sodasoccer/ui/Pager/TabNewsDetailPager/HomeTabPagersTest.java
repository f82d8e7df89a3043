/*
 * Starts MainActivity for user 1 against TestUtil.server()'s data and checks the home tab's module
 * pagers. Hot news covers its banner, match cards, paged list, clicks, 30-second card refresh and
 * pull to refresh; its two handler loops must stop with the activity. The test also covers a
 * module news list, the quality list, and the team browser in both modes. setUp waits until
 * HomePager has its modules, and show selects a module's tab by name and waits for STATE_SUCCESS.
 * show also drains intents started earlier, so nextStarted returns only what the test's own clicks
 * open.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import static com.example.sodasoccer.TestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.Pager.HomePager;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.example.sodasoccer.ui.activity.TeamPlayerActivity;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

import apistub.ApiServer;

/** The home tab's module pages, reached from MainActivity's home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagersTest {

    private ApiServer server;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        // User 1 is set both in App and as the userId extra before the activity is built.
        App.setId(1);
        Intent intent = new Intent(App.application, MainActivity.class).putExtra("userId", 1);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // HomePager's private modules list stays null until the module list arrives, and show
        // needs it.
        idleUntil(() -> ReflectionHelpers.getField(activity.pagers.get(0), "modules") != null);
    }

    /** Picks the module's tab on the home tab and waits for its first page. */
    @SuppressWarnings("unchecked")
    private <T extends BaseDetialPager> T show(String moduleName) throws Exception {
        HomePager home = (HomePager) activity.pagers.get(0);
        List<HomeSearchResponse.DataBean.ModulesBean> modules = ReflectionHelpers.getField(home, "modules");
        int i = 0;
        // The module's position by name is also its tab index and its index in detailPagers. A
        // name that is not found ends in an IndexOutOfBoundsException from modules.get.
        while (!modules.get(i).getModuleName().equals(moduleName)) {
            i++;
        }
        ((TabLayout) home.mRootView.findViewById(R.id.home_tabs)).getTabAt(i).select();
        T pager = (T) ((List<BaseDetialPager>) ReflectionHelpers.getField(home, "detailPagers")).get(i);
        // LoadingPage switches mState to STATE_SUCCESS once the page's first data is shown.
        idleUntil(() -> pager.loadingPage.mState == LoadingPage.PageState.STATE_SUCCESS);
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        while (nextStarted() != null) {
            // only what the page opens from here on
        }
        return pager;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls the list so that its last rows (the footer) show, then lets it come to rest. */
    private void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int total = lv.getAdapter().getCount();
        // The call reports the last five rows as visible. With 12 rows, the first visible is 7, so
        // rows 7–11 show, including the footer.
        l.onScroll(lv, total - 5, 5, total);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void pull(View root) throws Exception {
        SwipeRefreshLayout srl = (SwipeRefreshLayout) root.findViewById(R.id.pager_hot_srl);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    private String title(ListView lv, int position) {
        // Passing a null convertView builds a new row each time, so the title comes from the
        // current data.
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.item_news_tv_title)).getText().toString();
    }

    @Test
    public void hotNewsShowsBannerMatchesAndPagedNewsAndOpensThem() throws Exception {
        TabDetailBasePager pager = show("热点");
        View root = pager.loadingPage;
        ListView lv = (ListView) root.findViewById(R.id.pager_hot_lv);

        ViewPager banner = (ViewPager) root.findViewById(R.id.hot_news_vp);
        // The banner has three pages, and its title view shows the first page's news.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("恒大主场险胜华夏，保级队再丢分", ((TextView) root.findViewById(R.id.hot_viewpager_title)).getText().toString());

        LinearLayout cards = (LinearLayout) root.findViewById(R.id.hot_match_ll_container);
        assertEquals(2, cards.getChildCount());
        View live = cards.getChildAt(0);
        assertEquals("山东鲁能", ((TextView) live.findViewById(R.id.hot_match_host_tv)).getText().toString());
        // The first card is the match in play, showing its away score and the 67th minute. The
        // second is a later match today at 20:00.
        assertEquals("1", ((TextView) live.findViewById(R.id.hot_firstmatch_right)).getText().toString());
        assertEquals("67'", ((TextView) live.findViewById(R.id.hot_match_timeMin)).getText().toString());
        View coming = cards.getChildAt(1);
        assertEquals("今天", ((TextView) coming.findViewById(R.id.hot_match_date)).getText().toString());
        assertEquals("20:00", ((TextView) coming.findViewById(R.id.hot_match_time)).getText().toString());

        // header + 10 news + footer
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("恒大主场险胜华夏，保级队再丢分", title(lv, 1));

        // paging until the last page
        scrollToEnd(lv);
        // Counts include the header and footer. 12 becomes 22 after page two (20 news), then 29
        // after page three (27 news, seven on the last page). A fourth scroll only shows the
        // no-more text.
        idleUntil(() -> lv.getAdapter().getCount() == 22);
        scrollToEnd(lv);
        idleUntil(() -> lv.getAdapter().getCount() == 29);
        scrollToEnd(lv);
        TextView more = (TextView) root.findViewById(R.id.tv_load_more);
        assertEquals("没有更多数据了", more.getText().toString());

        // a news row, a question row, a banner, a match card
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        Intent news = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("25", news.getStringExtra("newsId"));
        assertTrue(PrefUtils.getString("read_ids", "").contains("25,"));
        lv.performItemClick(lv.getAdapter().getView(5, null, lv), 5, 5);
        assertEquals(QueAndAnsActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent fromBanner = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), fromBanner.getComponent().getClassName());
        assertEquals("24", fromBanner.getStringExtra("newsId"));
        live.performClick();
        Intent match = nextStarted();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("80008", match.getStringExtra("matchid"));
        assertEquals("282", match.getStringExtra("compid"));
        assertEquals("山东鲁能", match.getStringExtra("homeName"));
        assertEquals("江苏苏宁", match.getStringExtra("awayName"));

        // the match cards follow the stand-in every 30 s
        JsonObject fixture = server.find("fixtures", "matchId", "80008");
        fixture.addProperty("homeScore", "2");
        try {
            TestUtil.idleFor(30_000);
            idleUntil(() -> "2".equals(((TextView) cards.getChildAt(0).findViewById(R.id.hot_firstmatch_left)).getText().toString()));
        } finally {
            fixture.addProperty("homeScore", "0");
        }

        // pull to refresh reloads the first page from the store
        JsonArray stored = server.array("news");
        // The new item is put in front of the stored news in a new array that replaces "news" in
        // the store. finally puts the original array back.
        JsonObject fresh = JsonParser.parseString("{\"id\":99,\"title\":\"刚刚发布的新闻\",\"publishdate\":\"2016-08-29 08:00\","
                + "\"coverurl\":\"news/cover1.png\",\"remark1\":1,\"istop\":\"1\",\"commentNum\":0,"
                + "\"modules\":[{\"moduleId\":\"1\",\"modulename\":\"热点\"}],\"tags\":[]}").getAsJsonObject();
        JsonArray withFresh = new JsonArray();
        withFresh.add(fresh);
        withFresh.addAll(stored);
        server.store.add("news", withFresh);
        try {
            pull(root);
            // The count stays at 12 because a pull reloads only the first page, now led by the new
            // item.
            idleUntil(() -> lv.getAdapter().getCount() == 12 && "刚刚发布的新闻".equals(title(lv, 1)));
        } finally {
            server.store.add("news", stored);
        }
    }

    @Test
    public void theBannerAndMatchLoopsEndWithTheActivity() throws Exception {
        TabDetailBasePager pager = show("热点");
        // Messages 0 and 1 are the banner and match-card loops. After destroy and 60 s of idling,
        // neither is still queued.
        assertTrue(pager.handler.hasMessages(0) && pager.handler.hasMessages(1));
        controller.pause().stop().destroy();
        TestUtil.idleFor(60_000);
        assertFalse(pager.handler.hasMessages(0) || pager.handler.hasMessages(1));
    }

    @Test
    public void moduleNewsListPagesAndOpensTheArticle() throws Exception {
        QulityDetailPager pager = show("英超");
        ListView lv = (ListView) pager.loadingPage.findViewById(R.id.pager_hot_lv);
        // 10 news + footer
        assertEquals(11, lv.getAdapter().getCount());
        assertEquals("曼联主场战平阿森纳，双方各入一球", title(lv, 0));
        scrollToEnd(lv);
        // The second page adds two news, and its first one sits at position 11.
        idleUntil(() -> lv.getAdapter().getCount() == 13);
        assertEquals("切尔西季前热身赛全胜收官", title(lv, 11));
        scrollToEnd(lv);
        assertEquals("没有更多数据了", ((TextView) pager.loadingPage.findViewById(R.id.tv_load_more)).getText().toString());

        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent news = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // The intent also carries the item's comment count and cover path as string extras.
        assertEquals("19", news.getStringExtra("newsId"));
        assertEquals("9", news.getStringExtra("commentNum"));
        assertEquals("news/cover2.png", news.getStringExtra("imageUrl"));

        // 精品 is asked by its module id alone, and its rows carry the quality mark
        ListView quality = (ListView) show("精品").loadingPage.findViewById(R.id.pager_hot_lv);
        // The quality list has six rows. Its first title starts with the prefix and carries
        // exactly one ImageSpan as the mark.
        assertEquals(6, quality.getAdapter().getCount());
        CharSequence first = ((TextView) quality.getAdapter().getView(0, null, quality).findViewById(R.id.item_news_tv_title)).getText();
        assertTrue(first.toString().startsWith("精品：苏宁的中场为何越来越稳"));
        assertEquals(1, ((Spanned) first).getSpans(0, first.length(), ImageSpan.class).length);
    }

    @Test
    public void teamBrowserLoadsEachLeagueInBothModesAndOpensTheTeam() throws Exception {
        ListDetailPager pager = show("球队");
        View root = pager.loadingPage;
        CircleRecyclerView circle = (CircleRecyclerView) root.findViewById(R.id.pager_cool_circle_rv);
        // Idling the main looper lets the circle lay out, so centerChild has children to measure.
        shadowOf(Looper.getMainLooper()).idle();
        centerChild(circle).performClick();
        Intent team = nextStarted();
        assertEquals(TeamPlayerActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("282", team.getStringExtra("compid"));
        // The team id must be one of 1001 to 1006.
        assertTrue(team.getStringExtra("teamid").matches("100[1-6]"));

        // the league strip, scrolled to its end: the last logo is 法甲
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.pager_list_cool_rv);
        // Position 5 is the last league logo. It is scrolled into view and idled so its holder
        // exists.
        strip.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The circle reloads in the background, so the center child is clicked repeatedly until an
        // intent carries compid 122.
        idleUntil(() -> {
            centerChild(circle).performClick();
            Intent t = nextStarted();
            return t != null && "122".equals(t.getStringExtra("compid"));
        });

        // normal mode, remembered; a league button loads its teams into the grid
        root.findViewById(R.id.pager_list_iv_change).performClick();
        assertFalse(PrefUtils.getBoolean("isCoolList", true));
        GridView grid = (GridView) root.findViewById(R.id.pager_list_gv);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        root.findViewById(R.id.pager_list_bt3).performClick();
        // bt3 loads another league. The wait checks both the count and that the first cell's name
        // has changed, since the old league also had four teams.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4
                && "皇家马德里".equals(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_item_jifen)).getText().toString()));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent fromGrid = nextStarted();
        assertEquals(TeamPlayerActivity.class.getName(), fromGrid.getComponent().getClassName());
        assertEquals("45", fromGrid.getStringExtra("compid"));
        assertEquals("1012", fromGrid.getStringExtra("teamid"));

        // the next start shows the normal mode
        setUp();
        View again = show("球队").loadingPage;
        assertTrue(again.findViewById(R.id.pager_list_gv) != null && again.findViewById(R.id.pager_cool_circle_rv) == null);
    }

    private static View centerChild(CircleRecyclerView rv) {
        View best = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // The chosen child is the one whose horizontal centre is nearest the list's centre,
            // using integer division. With width 1000, a child from 400 to 600 has distance 0. On
            // a tie the earlier child wins, and with no children the result is null.
            if (best == null || Math.abs((c.getLeft() + c.getRight()) / 2 - rv.getWidth() / 2)
                    < Math.abs((best.getLeft() + best.getRight()) / 2 - rv.getWidth() / 2)) {
                best = c;
            }
        }
        return best;
    }
}
