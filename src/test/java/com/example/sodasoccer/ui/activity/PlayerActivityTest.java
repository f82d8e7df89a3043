/*
 * Checks PlayerActivity's header, its trends list of news tagged with the player, and its
 * introduction and data tabs, against the ApiServer. The trends list ends with a load-more footer
 * row, so item counts subtract one. Paging is driven by calling the list's OnScrollListener, taken
 * by reflection, with chosen positions. Two tests wrap a server route, one to fail on demand and
 * one to hold the answer on a latch, and they put the original handler back in finally so later
 * tests see the normal route.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static String text(PlayerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlayerAndHisTrendsIntroductionAndData() throws Exception {
        // Player 50006 is read from the server data, so the expected name, height and number
        // follow that data instead of literals.
        ApiServer server = TestUtil.server();
        JsonObject player = server.find("players", "playId", "50006");
        String name = player.get("playName").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("playerid", "50006").putExtra("playerName", name);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ListView trends = (ListView) activity.findViewById(R.id.lv_player);
        // The test waits both for the position text, which comes with the player information, and
        // for the trends list to hold more than its footer row.
        TestUtil.idleUntil(() -> text(activity, R.id.tv_weizhi).length() > 0 && trends.getAdapter() != null
                && trends.getAdapter().getCount() > 1);

        // The name is followed by four spaces, and the team and the country are joined by five
        // spaces.
        assertEquals(name + "    ", text(activity, R.id.tv_player_name));
        assertEquals("广州恒大     中国", text(activity, R.id.tv_comp_name));
        assertEquals(player.get("height").getAsString() + " cm", text(activity, R.id.tv_hight));
        assertEquals(player.get("shirtNumber").getAsString(), text(activity, R.id.tv_number));
        assertEquals("前锋", text(activity, R.id.tv_weizhi));

        // trends: the news tagged with the player's name
        int tagged = 0;
        // Each news item whose JSON holds a tagname equal to the player's name counts once, found
        // by plain string matching.
        for (JsonElement e : server.array("news")) {
            tagged += e.toString().contains("\"tagname\":\"" + name + "\"") ? 1 : 0;
        }
        // One is subtracted for the footer. All tagged news fit on the first page, so the footer
        // already reads "no more data".
        assertEquals(tagged, trends.getAdapter().getCount() - 1);
        assertEquals("没有更多数据了", ((TextView) trends.findViewById(R.id.tv_load_more)).getText().toString());

        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        activity.findViewById(R.id.tv_introduction).performClick();
        // The 100 ms idle lets the pager settle on the tab. Introduction is page 1 and data is
        // page 2.
        TestUtil.idleFor(100);
        assertEquals(1, vp.getCurrentItem());
        assertEquals("http://www.football-app.example/apphtml/applehtml/member_introduction.html?playId=50006",
                shadowOf((WebView) activity.findViewById(R.id.web_introduction)).getLastLoadedUrl());
        activity.findViewById(R.id.tv_data).performClick();
        TestUtil.idleFor(100);
        assertEquals(2, vp.getCurrentItem());
        // No compid extra was passed, so compId=282 here comes from the player information answer.
        assertEquals("http://www.football-app.example/apphtml/applehtml/member_data.html?playId=50006&compId=282",
                shadowOf((WebView) activity.findViewById(R.id.web_data)).getLastLoadedUrl());
    }

    @Test
    public void trendsPageWhenScrolledToTheLastRowUntilTheLastPage() throws Exception {
        TestUtil.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("playerid", "50029").putExtra("playerName", "戴峰");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ListView trends = (ListView) activity.findViewById(R.id.lv_player);
        TestUtil.idleUntil(() -> trends.getAdapter() != null);
        // Player 50029's first page holds 10 trends.
        assertEquals(10, trends.getAdapter().getCount() - 1);

        // The listener is read from AbsListView's private field so the test can call it with
        // chosen positions.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(trends, "mOnScrollListener");
        // With first 0 and 11 visible out of 11 in total, the last row is in view, and the idle
        // state that follows asks for the next page.
        scroll.onScroll(trends, 0, 11, 11);
        scroll.onScrollStateChanged(trends, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds one item, making 11.
        TestUtil.idleUntil(() -> trends.getAdapter().getCount() - 1 == 11);
        // Now 1 + 11 = 12 reaches the last of 12 rows. With no further items, the footer reads "no
        // more data".
        scroll.onScroll(trends, 1, 11, 12);
        scroll.onScrollStateChanged(trends, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ((TextView) trends.findViewById(R.id.tv_load_more)).getText().toString());
    }

    @Test
    public void aFailedTrendsPageStopsTheSpinnersAndIsAskedAgain() throws Exception {
        ApiServer server = TestUtil.server();
        // The original handler is kept so the wrapper can delegate to it and finally can restore
        // it.
        ApiServer.Handler news = ReflectionHelpers.<Map<String, ApiServer.Handler>>getField(server, "routes")
                .get("/sodaPort/api/v3/tag_relateNews");
        // A one-element array lets the lambda read a flag the test flips.
        final boolean[] down = {true};
        server.route("/sodaPort/api/v3/tag_relateNews", req -> {
            if (down[0]) {
                throw new IllegalStateException("down");
            }
            return news.handle(req);
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("playerid", "50029").putExtra("playerName", "戴峰");
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            ListView trends = (ListView) activity.findViewById(R.id.lv_player);
            AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(trends, "mOnScrollListener");
            // touched before the first page has come
            scroll.onScrollStateChanged(trends, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            View progress = trends.findViewById(R.id.pb_load_progress);
            TestUtil.idleUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

            SwipeRefreshLayout srfl = (SwipeRefreshLayout) activity.findViewById(R.id.srfl);
            SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(srfl, "mListener");
            // A refresh that fails has to clear the refreshing spinner. Once down is false, a
            // second refresh loads the first page of 10.
            srfl.setRefreshing(true);
            refresh.onRefresh();
            TestUtil.idleUntil(() -> !srfl.isRefreshing());
            down[0] = false;
            refresh.onRefresh();
            TestUtil.idleUntil(() -> trends.getAdapter() != null && trends.getAdapter().getCount() - 1 == 10);

            down[0] = true;
            // A failing next page hides the footer spinner. Another idle state, with no new
            // onScroll call, asks for that page again and adds the eleventh item.
            scroll.onScroll(trends, 0, 11, 11);
            scroll.onScrollStateChanged(trends, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            TestUtil.idleUntil(() -> progress.getVisibility() == View.GONE);
            down[0] = false;
            scroll.onScrollStateChanged(trends, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            TestUtil.idleUntil(() -> trends.getAdapter().getCount() - 1 == 11);
        } finally {
            // The original route is restored even if an assert failed.
            server.route("/sodaPort/api/v3/tag_relateNews", news);
        }
    }

    @Test
    public void theDataTabBuiltBeforeThePlayerHasComeShowsHisCompetition() throws Exception {
        ApiServer server = TestUtil.server();
        // the player's answer is held until the data tab has been built
        String path = "/soccerdata-app-stattask/genxml/player/getplayerInformation.action";
        ApiServer.Handler info = ReflectionHelpers.<java.util.Map<String, ApiServer.Handler>>getField(server, "routes").get(path);
        java.util.concurrent.CountDownLatch built = new java.util.concurrent.CountDownLatch(1);
        // The wrapper waits up to five seconds for the latch and answers null if it times out.
        server.route(path, req -> built.await(5, java.util.concurrent.TimeUnit.SECONDS) ? info.handle(req) : null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("playerid", "50006").putExtra("playerName", "苏超");
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            // The data tab is built while the player information is still held. After countDown,
            // the information arrives and the data page's URL still carries compId=282.
            activity.findViewById(R.id.tv_data).performClick();
            TestUtil.idleFor(100);
            built.countDown();
            TestUtil.idleUntil(() -> text(activity, R.id.tv_weizhi).length() > 0);
            assertEquals("http://www.football-app.example/apphtml/applehtml/member_data.html?playId=50006&compId=282",
                    shadowOf((WebView) activity.findViewById(R.id.web_data)).getLastLoadedUrl());
        } finally {
            server.route(path, info);
        }
    }
}
