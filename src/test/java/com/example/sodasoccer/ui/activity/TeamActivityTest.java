/*
 * Exercises TeamActivity, the team page, and the screens it opens, against the local API server.
 * The first test works out its expected values directly from the server's fixtures, ranking and
 * news data. It compares them with the fixture strip, the detail card, the rank, the news list and
 * the five-item grid, then follows the intent each of these starts. The other tests page through
 * team news via the scroll view's bottom listener, cut team 1003's fixtures down to two or none,
 * and wrap the page_home route so requests fail while a flag is set. A test that swaps server data
 * or a route restores it in finally.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.ui.widget.MainScllowView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fetches a JSON object over HTTP from the local server on port 8787, decoded as UTF-8, so the
     * expectations come from the same responses the app receives. Try-with-resources closes the
     * reader.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:8787/" + path).openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Starts the activity as its caller does and returns what it started next. */
    private static Intent next(Activity a) {
        // Only returns the recorded intent and does not build the target. Callers that need the
        // started screen build it themselves.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsFixturesRankNewsAndOpensTheTeamScreens() throws Exception {
        ApiServer server = TestUtil.server();
        // a standings row opens the team page with these extras (ScoreAdapter)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class)
                .putExtra("teamid", "1001").putExtra("teamname", "广州恒大").putExtra("compid", "282")
                .putExtra("competitionType", "1").putExtra("compName", "中超");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
        // Waits for both the strip's first date and the rank, because they are filled by separate
        // requests.
        TestUtil.idleUntil(() -> text(activity, R.id.tv_data_one).length() > 0 && text(activity, R.id.tv_paiming).length() > 0);
        assertEquals("广州恒大", text(activity, R.id.tv_title));

        // the strip: the team's 中超 fixtures by date, the first one not yet played in the detail card
        List<JsonObject> mine = new ArrayList<JsonObject>();
        // Collects team 1001's fixtures in competition 282, whether the team plays at home or
        // away.
        for (JsonElement e : server.array("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            if ("282".equals(f.get("compId").getAsString())
                    && ("1001".equals(f.get("homeId").getAsString()) || "1001".equals(f.get("awayId").getAsString()))) {
                mine.add(f);
            }
        }
        // Sorts ascending by day. Subtracting is enough because day values are small ints.
        mine.sort((a, b) -> a.get("day").getAsInt() - b.get("day").getAsInt());
        // The strip's first cell is expected to hold the fourth fixture from the end of the date
        // order. With 10 fixtures that is index 6, and cells two to four follow it.
        JsonObject first = mine.get(mine.size() - 4);
        // The cell shows the formatted date with its first five characters dropped.
        assertEquals(ApiServer.date(first.get("day").getAsInt()).substring(5), text(activity, R.id.tv_data_one));
        // The opponent is whichever side is not 1001.
        String opponent = "1001".equals(first.get("homeId").getAsString()) ? first.get("awayId").getAsString() : first.get("homeId").getAsString();
        assertEquals(server.find("teams", "teamId", opponent).get("teamName").getAsString(), text(activity, R.id.tv_team_name_one));
        assertEquals(first.get("homeScore").getAsString() + ":" + first.get("awayScore").getAsString(), text(activity, R.id.tv_score_one));
        // The detail card starts on the earliest fixture whose periodId is "1", which is shown
        // with the preview label.
        JsonObject coming = null;
        for (JsonObject f : mine) {
            if (coming == null && "1".equals(f.get("periodId").getAsString())) {
                coming = f;
            }
        }
        assertEquals("中超第" + coming.get("round").getAsString() + "轮", text(activity, R.id.tv_number_team));
        assertEquals(coming.get("time").getAsString(), text(activity, R.id.tv_time_team));
        assertEquals("比赛前瞻", text(activity, R.id.tv_type_team));

        // another cell fills the card; the card opens that match
        activity.findViewById(R.id.rl_one).performClick();
        assertEquals("赛后数据", text(activity, R.id.tv_type_team));
        activity.findViewById(R.id.ll_match_data).performClick();
        Intent match = next(activity);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(first.get("matchId").getAsString(), match.getStringExtra("matchid"));
        assertEquals("282", match.getStringExtra("compid"));

        // the rank is the team's place in the table
        JsonArray table = get("soccerdata-app-stattask/genxml/top/getScoreRank.action?compId=282&compSeason=2016").getAsJsonArray("ranklist");
        // Rank is the 1-based index of the last table row with teamId 1001, or 0 if there is none.
        // A match at index 3 gives "4".
        int rank = 0;
        for (int i = 0; i < table.size(); i++) {
            rank = "1001".equals(table.get(i).getAsJsonObject().get("teamId").getAsString()) ? i + 1 : rank;
        }
        assertEquals("" + rank, text(activity, R.id.tv_paiming));
        activity.findViewById(R.id.rl_saicheng).performClick();
        Intent score = next(activity);
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        Activity scorePage = Robolectric.buildActivity(ScoreActivity.class, score).setup().get();
        // The score page's URL is built from the teamid, compid and competitionType extras passed
        // through the table click.
        assertEquals("http://www.app.example/apphtml/app_web_html/score.html?teamId=1001&compId=282&competitionType=1",
                shadowOf((WebView) scorePage.findViewById(R.id.web_score)).getLastLoadedUrl());

        // team news: the news tagged with the team, on one page
        int tagged = 0;
        for (JsonElement e : server.array("news")) {
            // Matches the exact pair in Gson's compact serialisation, so an item counts only if it
            // carries that tag name.
            tagged += e.toString().contains("\"tagname\":\"广州恒大\"") ? 1 : 0;
        }
        ListView news = (ListView) activity.findViewById(R.id.lv_news);
        assertTrue(tagged > 0);
        // The adapter counts one extra row for the load-more footer. Every tagged item fits on one
        // page here, so the footer already says there is no more data.
        assertEquals(tagged, news.getAdapter().getCount() - 1);
        assertEquals("没有更多数据了", ((TextView) news.findViewById(R.id.tv_load_more)).getText().toString());
        shadowOf(news).performItemClick(0);
        Intent detail = next(activity);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // the five shortcuts
        GridView grid = (GridView) activity.findViewById(R.id.gv_data);
        Class<?>[] screens = {TeamMatchActivity.class, TeamDataActivity.class, TeamPlayerActivity.class,
                TeamMessageActivity.class, TeamTurnActivity.class};
        List<Intent> opened = new ArrayList<Intent>();
        // Each grid click starts one activity, which next consumes in turn. The outgoing extras
        // use the key teamName with a capital N, unlike the incoming teamname.
        for (int i = 0; i < screens.length; i++) {
            shadowOf(grid).performItemClick(i);
            Intent shortcut = next(activity);
            assertEquals(screens[i].getName(), shortcut.getComponent().getClassName());
            assertEquals("1001", shortcut.getStringExtra("teamid"));
            assertEquals("282", shortcut.getStringExtra("compid"));
            assertEquals("广州恒大", shortcut.getStringExtra("teamName"));
            opened.add(shortcut);
        }
        // Builds the data, message and transfer screens from the captured intents to check their
        // title suffix and WebView URL. The transfer URL puts compId before teamId.
        Activity data = Robolectric.buildActivity(TeamDataActivity.class, opened.get(1)).setup().get();
        assertEquals("广州恒大数据", text(data, R.id.tv_title));
        assertEquals("http://www.app.example/apphtml/app_web_html/data_histogram.html?teamId=1001&compId=282",
                shadowOf((WebView) data.findViewById(R.id.web_data)).getLastLoadedUrl());
        Activity message = Robolectric.buildActivity(TeamMessageActivity.class, opened.get(3)).setup().get();
        assertEquals("广州恒大信息", text(message, R.id.tv_title));
        assertEquals("http://www.team-info.example/apphtml/app_web_html/d_message.html?teamId=1001&compId=282",
                shadowOf((WebView) message.findViewById(R.id.web_message)).getLastLoadedUrl());
        Activity turn = Robolectric.buildActivity(TeamTurnActivity.class, opened.get(4)).setup().get();
        assertEquals("广州恒大转会", text(turn, R.id.tv_title));
        assertEquals("http://www.club.example/apphtml/app_web_html/d_transfer.html?compId=282&teamId=1001",
                shadowOf((WebView) turn.findViewById(R.id.web_turn)).getLastLoadedUrl());
    }

    @Test
    public void teamNewsPagesAtTheBottomUntilTheLastPage() throws Exception {
        ApiServer server = TestUtil.server();
        int tagged = 0;
        for (JsonElement e : server.array("news")) {
            tagged += e.toString().contains("\"tagname\":\"山东鲁能\"") ? 1 : 0;
        }
        // More than 10 tagged items means a second page is needed. total caps at 20, two pages of
        // 10, so 14 tagged items give 10 and then 14.
        assertTrue(tagged > 10);
        int total = Math.min(tagged, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class)
                .putExtra("teamid", "1005").putExtra("teamname", "山东鲁能").putExtra("compid", "282")
                .putExtra("competitionType", "1").putExtra("compName", "中超");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
        ListView news = (ListView) activity.findViewById(R.id.lv_news);
        TestUtil.idleUntil(() -> news.getAdapter() != null);
        assertEquals(10, news.getAdapter().getCount() - 1);

        MainScllowView scroll = (MainScllowView) activity.findViewById(R.id.sllv);
        // Calls the scroll view's private listener directly, as a scroll to the bottom would, to
        // ask for the next page.
        ReflectionHelpers.<MainScllowView.OnZdyScrollViewListener>getField(scroll, "listener").ZdyScrollViewListener();
        TestUtil.idleUntil(() -> news.getAdapter().getCount() - 1 == total);
        // A call after the last page must leave only the footer's no-more-data text.
        ReflectionHelpers.<MainScllowView.OnZdyScrollViewListener>getField(scroll, "listener").ZdyScrollViewListener();
        assertEquals("没有更多数据了", ((TextView) activity.findViewById(R.id.tv_load_more)).getText().toString());
    }

    /** The stand-in's fixtures without those of team 1003 that are not in keep. */
    private static JsonArray fixturesOf1003(ApiServer server, String... keep) {
        // Keeps every fixture that does not involve 1003, plus 1003's fixtures whose matchId is
        // listed in keep. With no keep arguments, all of 1003's fixtures are dropped. The result
        // is a new array holding the same JsonObject instances.
        JsonArray out = new JsonArray();
        for (JsonElement e : server.array("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            boolean mine = "1003".equals(f.get("homeId").getAsString()) || "1003".equals(f.get("awayId").getAsString());
            if (!mine || java.util.Arrays.asList(keep).contains(f.get("matchId").getAsString())) {
                out.add(f);
            }
        }
        return out;
    }

    @Test
    public void aStripWithFewOrNoFixturesStillOpensTheTeamScreens() throws Exception {
        ApiServer server = TestUtil.server();
        // The original array is kept so that finally can serve it again.
        JsonArray stored = server.array("fixtures");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class)
                .putExtra("teamid", "1003").putExtra("teamname", "江苏苏宁").putExtra("compid", "282")
                .putExtra("competitionType", "1").putExtra("compName", "中超");
        try {
            // two fixtures: a played one and the coming one, which the card shows; the empty cells do nothing
            server.store.add("fixtures", fixturesOf1003(server, "80006", "80010"));
            TeamActivity two = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
            // Only two cells are filled, so cells three and four stay blank and clicking them
            // leaves the card on round 4.
            TestUtil.idleUntil(() -> text(two, R.id.tv_data_two).length() > 0);
            assertEquals("", text(two, R.id.tv_data_three));
            assertEquals("中超第4轮", text(two, R.id.tv_number_team));
            two.findViewById(R.id.rl_three).performClick();
            two.findViewById(R.id.rl_four).performClick();
            assertEquals("中超第4轮", text(two, R.id.tv_number_team));
            two.findViewById(R.id.rl_one).performClick();
            assertEquals("中超第2轮", text(two, R.id.tv_number_team));

            // no fixture: the match list and the table still open
            server.store.add("fixtures", fixturesOf1003(server));
            TeamActivity none = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
            // With no fixtures there is no strip text to wait on, so the arrival of the news
            // adapter marks the end of loading.
            TestUtil.idleUntil(() -> ((ListView) none.findViewById(R.id.lv_news)).getAdapter() != null);
            shadowOf((GridView) none.findViewById(R.id.gv_data)).performItemClick(0);
            assertEquals(TeamMatchActivity.class.getName(), next(none).getComponent().getClassName());
            none.findViewById(R.id.rl_saicheng).performClick();
            // The table row still opens, carrying competitionType through.
            assertEquals("1", next(none).getStringExtra("competitionType"));
        } finally {
            server.store.add("fixtures", stored);
        }
    }

    @Test
    public void failedPagesAndRefreshesCanBeTriedAgain() throws Exception {
        ApiServer server = TestUtil.server();
        String path = "/sodaPort/api/v2/page_home";
        // Takes the original handler from the server's private route map, so it can be wrapped now
        // and put back in finally.
        ApiServer.Handler pageHome = ReflectionHelpers.<java.util.Map<String, ApiServer.Handler>>getField(server, "routes").get(path);
        boolean[] down = {true};
        // While down[0] is true the route returns null instead of the page, and the activity's
        // request fails.
        server.route(path, req -> down[0] ? null : pageHome.handle(req));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class)
                    .putExtra("teamid", "1005").putExtra("teamname", "山东鲁能").putExtra("compid", "282")
                    .putExtra("competitionType", "1").putExtra("compName", "中超");
            TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
            MainScllowView scroll = (MainScllowView) activity.findViewById(R.id.sllv);
            // A vertical offset of 100000 lies far past any content, so onScrollChanged sees the
            // bottom and asks for the next page.
            Runnable toBottom = () -> ReflectionHelpers.callInstanceMethod(scroll, "onScrollChanged",
                    ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 100000),
                    ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 0));
            // the bottom is reached before page 0 has come (it fails), then a pull to refresh fails too
            toBottom.run();
            // The condition is already true, so this only gives queued work a pass to process the
            // failed response.
            TestUtil.idleUntil(() -> true);
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srl_swip);
            Runnable pull = () -> {
                refresh.setRefreshing(true);
                ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            };
            pull.run();
            TestUtil.idleUntil(() -> true);
            // A failed refresh must still stop the spinner.
            assertEquals(false, refresh.isRefreshing());

            // once the server answers: page 0, then page 1 fails and is asked again on the next scroll
            down[0] = false;
            // Once the server answers again, a refresh loads page 0: 10 rows plus the footer.
            pull.run();
            ListView news = (ListView) activity.findViewById(R.id.lv_news);
            TestUtil.idleUntil(() -> news.getAdapter() != null);
            assertEquals(10, news.getAdapter().getCount() - 1);
            // Page 1 fails while the flag is set. The next scroll after recovery must ask for page
            // 1 again rather than skip it, giving 10 plus page 1's 2 rows, which is 12.
            down[0] = true;
            toBottom.run();
            TestUtil.idleUntil(() -> true);
            down[0] = false;
            toBottom.run();
            TestUtil.idleUntil(() -> news.getAdapter().getCount() - 1 == 12);
        } finally {
            server.route(path, pageHome);
        }
    }
}
