/*
 * Walks the data tab of the main screen against a local JSON service, comparing what the list
 * shows with the same endpoints read directly through get. The list carries header views, so the
 * wrapped adapter's type tells which table is showing. Row and header views are inflated fresh on
 * each call instead of being taken from the screen. Helpers click and idle the main looper so that
 * posted work lands before any assertion. Started activities are popped one at a time with next.
 * Every test must call start first, because start assigns activity and list.
 */
package com.example.sodasoccer.ui.Pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.adapter.CupSoreAdapter;
import com.example.sodasoccer.adapter.HelperAdapter;
import com.example.sodasoccer.adapter.MatchScheduleAdapter;
import com.example.sodasoccer.adapter.NoDataAdapter;
import com.example.sodasoccer.adapter.ScoreAdapter;
import com.example.sodasoccer.adapter.ShcoerAdapter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.PlayActivity;
import com.example.sodasoccer.ui.activity.TeamActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TreasuryPagerTest {

    private MainActivity activity;
    private ListView list;

    private static JsonObject get(String path) throws Exception {
        // This reads the same service the app uses, so expected values follow whatever data it
        // serves rather than constants in the test.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:8787/soccerdata-app-stattask/genxml/" + path).openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private void click(View view) {
        view.performClick();
        // Idling the main looper runs the handlers the click posted, so UI changes triggered
        // synchronously are visible to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object rows() {
        // Unwrapping the header adapter exposes the adapter behind the rows. Its class
        // (ScoreAdapter, ShcoerAdapter, MatchScheduleAdapter and so on) is how the tests tell
        // tables apart.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Row i below the section header, as the list draws it. */
    private View row(int i) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Positions 0 to getHeadersCount()-1 are headers, so row 0 is offset past them.
        return adapter.getView(adapter.getHeadersCount() + i, null, list);
    }

    /** The competition of the schedule the list shows. */
    private String scheduleComp() {
        // The cast holds only while the schedule is showing; any other table makes this a
        // ClassCastException. A null first item yields null, which keeps idleUntil polling.
        Object first = ((MatchScheduleAdapter) rows()).getItem(0);
        return first == null ? null : ((com.example.sodasoccer.bean.FixtureListBean) first).getCompId();
    }

    private View header() {
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // The gesture is down at fromX, a move 50 ms later to toX, then up at 100 ms, with a 5 px
        // vertical drift. Going from 300 to 40 is a leftward swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 105, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 105, 0));
    }

    /** Opens the data tab of the main screen and waits for the competitions and the first table. */
    private TabLayout start() throws Exception {
        // This resets ButterKnife's static debounce flag, which its listeners check before acting.
        // A value left false by an earlier click would otherwise swallow the first click here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The static id and the userId extra are both 1, so the main screen starts as a known
        // user.
        App.setId(1);
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.application, MainActivity.class).putExtra("userId", 1)).setup().get();
        click(activity.findViewById(R.id.rb_treasury));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.match_list_tab);
        list = (ListView) activity.findViewById(R.id.treasure_lrl);
        // The data tab loads its competitions and first table asynchronously. Both the tabs and
        // the adapter must exist before the tests read them.
        TestUtil.idleUntil(() -> tabs.getTabCount() > 0 && list.getAdapter() != null);
        return tabs;
    }

    private void pick(int position) {
        click(header().findViewById(R.id.saicheng_rl_chooseround));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The NumberPicker value is zero-based: pick(4) shows 第5轮 and pick(0) shows 小组赛第1轮.
        findPicker((ViewGroup) dialog.getWindow().getDecorView()).setValue(position);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void competitionTablesScheduleAndTheirPages() throws Exception {
        ApiServer server = TestUtil.server();
        TabLayout tabs = start();

        // the tabs list the competitions
        JsonArray comps = server.array("competitions");
        // There is one tab per served competition, in the served order, with the tab text equal to
        // compName.
        assertEquals(comps.size(), tabs.getTabCount());
        for (int i = 0; i < comps.size(); i++) {
            assertEquals(comps.get(i).getAsJsonObject().get("compName").getAsString(), tabs.getTabAt(i).getText().toString());
        }

        // 中超's table, ranked by the stand-in; a row opens the team
        JsonArray table = get("top/getScoreRank.action?compId=282&compSeason=2016").getAsJsonArray("ranklist");
        assertTrue(rows() instanceof ScoreAdapter);
        assertEquals(table.size(), ((ScoreAdapter) rows()).getCount());
        JsonObject top = table.get(0).getAsJsonObject();
        assertEquals(top.get("teamName").getAsString(), text(row(0), R.id.item_team_name));
        assertEquals(top.get("score").getAsString(), text(row(0), R.id.tv_all_score));
        row(0).performClick();
        Intent team = next();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(top.get("teamId").getAsString(), team.getStringExtra("teamid"));
        assertEquals(top.get("teamName").getAsString(), team.getStringExtra("teamname"));
        assertEquals("282", team.getStringExtra("compid"));
        // Besides the team id and name, the team page receives the competition id and its type as
        // strings.
        assertEquals("1", team.getStringExtra("competitionType"));

        // scorers and assists; a row opens the player
        click(activity.findViewById(R.id.tv_shoker));
        TestUtil.idleUntil(() -> rows() instanceof ShcoerAdapter);
        JsonObject scorer = get("top/getGoalList.action?compId=282&compSeason=2016").getAsJsonArray("ranklist").get(0).getAsJsonObject();
        assertEquals(scorer.get("playerName").getAsString(), text(row(0), R.id.item_shcoer_name));
        assertEquals(scorer.get("total").getAsString(), text(row(0), R.id.item_shcoer_in));
        row(0).performClick();
        Intent play = next();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(scorer.get("playerId").getAsString(), play.getStringExtra("playerid"));
        assertEquals("282", play.getStringExtra("compid"));
        click(activity.findViewById(R.id.tv_help));
        TestUtil.idleUntil(() -> rows() instanceof HelperAdapter);
        JsonObject helper = get("top/getAssistList.action?compId=282&compSeason=2016").getAsJsonArray("ranklist").get(0).getAsJsonObject();
        assertEquals(helper.get("playerName").getAsString(), text(row(0), R.id.item_helper_name));

        // the schedule: the current round, then previous, next and the picker; a fixture opens the match
        click(activity.findViewById(R.id.tv_match));
        TestUtil.idleUntil(() -> rows() instanceof MatchScheduleAdapter);
        // The schedule opens on curRound from the round endpoint, and the header renders it as
        // 第N轮.
        String cur = get("fixture/getFixturesByround.action?compId=282&compSeason=2016").getAsJsonObject("fixtureroundList")
                .get("curRound").getAsString();
        assertEquals("第" + cur + "轮", text(header(), R.id.tv_choose_round));
        click(header().findViewById(R.id.tv_above_round));
        // Going back one round changes the label to curRound-1 once the new round loads. For
        // example, with curRound 10 the label becomes 第9轮.
        TestUtil.idleUntil(() -> text(header(), R.id.tv_choose_round).equals("第" + (Integer.parseInt(cur) - 1) + "轮"));
        click(header().findViewById(R.id.saicheng_rl_chooseround));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = findPicker((ViewGroup) dialog.getWindow().getDecorView());
        // The picker holds the shown round minus one. With curRound 10, one step back shows round
        // 9, so the picker reads 8.
        assertEquals(Integer.parseInt(cur) - 2, picker.getValue());
        // Cancelling the dialog leaves the round unchanged, so pick below starts from the same
        // state.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        pick(4);
        TestUtil.idleUntil(() -> text(header(), R.id.tv_choose_round).equals("第5轮"));
        click(header().findViewById(R.id.tv_next_round));
        // The label is read right after the click with no wait, and it still shows round 5, the
        // round whose fixtures are checked next.
        assertEquals("第5轮", text(header(), R.id.tv_choose_round));
        // The expected fixture comes from the all-fixtures endpoint for round 5, which is the
        // round now shown.
        JsonObject fixture = get("fixture/getAllFixturesByround.action?compId=282&round=5").getAsJsonArray("fixtureroundList").get(0).getAsJsonObject();
        assertEquals(fixture.get("HomeName").getAsString(), text(row(0), R.id.tv_name_home_treasury));
        row(0).performClick();
        Intent match = next();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(fixture.get("matchId").getAsString(), match.getStringExtra("matchid"));
        assertEquals("282", match.getStringExtra("compid"));
        assertEquals(fixture.get("AwayName").getAsString(), match.getStringExtra("awayName"));

        // swiping the list moves to the next competition and shows its schedule
        swipe(300, 40);
        // A leftward swipe on the list selects the next tab. Its schedule then loads for
        // competition 133 while the schedule table stays active.
        assertEquals(1, tabs.getSelectedTabPosition());
        TestUtil.idleUntil(() -> "133".equals(scheduleComp()));
        swipe(40, 300);
        assertEquals(0, tabs.getSelectedTabPosition());
        TestUtil.idleUntil(() -> "282".equals(scheduleComp()));

        // a cup shows its group tables
        tabs.getTabAt(comps.size() - 1).select();
        TestUtil.idleUntil(() -> "300".equals(scheduleComp()));
        click(activity.findViewById(R.id.tv_jifen));
        TestUtil.idleUntil(() -> rows() instanceof CupSoreAdapter);
        assertEquals("A组积分榜", text(row(0), R.id.cupscore_tv));
    }

    @Test
    public void aCompetitionWithoutTeamsOrFixturesShowsNoDataAndNoRound() throws Exception {
        ApiServer server = TestUtil.server();
        // This competition has no teams, and it is appended so that it becomes the last tab once
        // start runs.
        JsonObject comp = JsonParser.parseString("{\"compId\":\"999\",\"compName\":\"新联赛\",\"competitionType\":\"1\","
                + "\"compSeason\":\"2016\",\"teams\":[]}").getAsJsonObject();
        server.array("competitions").add(comp);
        try {
            TabLayout tabs = start();
            tabs.getTabAt(tabs.getTabCount() - 1).select();
            // With no teams, the table shows the no-data adapter instead of a ranking.
            TestUtil.idleUntil(() -> rows() instanceof NoDataAdapter);
            click(activity.findViewById(R.id.tv_match));
            // The header's round controls appear even with no fixtures, so the test waits for them
            // before clicking.
            TestUtil.idleUntil(() -> header().findViewById(R.id.tv_above_round) != null);
            assertTrue(rows() instanceof NoDataAdapter);
            click(header().findViewById(R.id.tv_above_round));
            click(header().findViewById(R.id.tv_next_round));
            click(header().findViewById(R.id.saicheng_rl_chooseround));
            // Previous, next and the chooser do nothing without rounds, so no dialog is ever
            // shown.
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            // The appended competition is removed even when an assertion fails, so the served list
            // is restored for later tests.
            server.array("competitions").remove(comp);
        }
    }

    /**
     * Depth-first search that returns the first NumberPicker found, or null. A group containing
     * one is searched a second time to return it.
     */
    private static NumberPicker findPicker(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                return (NumberPicker) child;
            }
            if (child instanceof ViewGroup && findPicker((ViewGroup) child) != null) {
                return findPicker((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void cupRoundsUseTheirLabelsStopAtTheEndsAndScorersStayPut() throws Exception {
        TestUtil.server();
        TabLayout tabs = start();
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // On the cup tab, the group tables are the table shown first.
        TestUtil.idleUntil(() -> rows() instanceof CupSoreAdapter);
        click(activity.findViewById(R.id.tv_match));
        TestUtil.idleUntil(() -> rows() instanceof MatchScheduleAdapter && "300".equals(scheduleComp()));
        String cur = get("fixture/getFixturesByround.action?compId=300&compSeason=2016").getAsJsonObject("fixtureroundList")
                .get("curRound").getAsString();
        // Cup rounds get the 小组赛 prefix before the round number.
        assertEquals("小组赛第" + cur + "轮", text(header(), R.id.tv_choose_round));

        pick(0);
        TestUtil.idleUntil(() -> text(header(), R.id.tv_choose_round).equals("小组赛第1轮"));
        click(header().findViewById(R.id.tv_above_round));
        // The first round cannot go back: a toast is shown instead.
        assertEquals("已经是第一轮", ShadowToast.getTextOfLatestToast());
        pick(5);
        TestUtil.idleUntil(() -> text(header(), R.id.tv_choose_round).equals("小组赛第6轮"));
        click(header().findViewById(R.id.tv_next_round));
        // Going past round 6 also gives a toast, and the label stays at round 6.
        assertEquals("已经是最后一轮", ShadowToast.getTextOfLatestToast());
        assertEquals("小组赛第6轮", text(header(), R.id.tv_choose_round));

        // a cup's scorer rows open no player page
        click(activity.findViewById(R.id.tv_shoker));
        TestUtil.idleUntil(() -> rows() instanceof ShcoerAdapter);
        row(0).performClick();
        // A cup scorer row starts no activity, so the started-activity queue is empty.
        assertEquals(null, next());
    }
}
