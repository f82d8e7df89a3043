/*
 * Opens MainActivity's live tab and checks LivePager. The pager shows a 21-day date strip and the
 * MatchFragment in R.id.lv_match, which lists the chosen day's matches from the ApiServer returned
 * by TestUtil.server(). Further tests cover pull to refresh, the half-minute reload of today while
 * a match is in play, row drawing, and following matches. openLiveTab runs before each test and
 * waits until the list shows exactly the server's day-0 fixtures, so every test starts on today.
 * Helpers compare sets of match ids from the list with the server's fixtures by day offset. Tests
 * that edit a fixture restore the old value in finally, so later tests see the original data.
 */
package com.example.sodasoccer.ui.Pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.CollectBean;
import com.example.sodasoccer.bean.MatchResponse.DataBean.HotGameBean;
import com.example.sodasoccer.bean.Time;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.MatchCollectActivity;
import com.example.sodasoccer.ui.fragment.MatchFragment;
import com.example.sodasoccer.utils.DBManger;
import com.example.sodasoccer.utils.MySqliteHelperNew;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import apistub.ApiServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class LivePagerTest {

    private ApiServer server;
    private MainActivity activity;
    private LivePager pager;
    /** Today's place in the strip: the strip starts on the Monday of the week before. */
    private final int today = 6 + LocalDate.now().getDayOfWeek().getValue();

    @Before
    public void openLiveTab() throws Exception {
        server = TestUtil.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live radio button selects the pager at index 1 of activity.pagers, which is cast to
        // LivePager.
        activity.findViewById(R.id.rb_live).performClick();
        pager = (LivePager) activity.pagers.get(1);
        // Waiting for today's full set of ids makes sure the first day's load has finished before
        // any test reads rows.
        TestUtil.idleUntil(() -> shown().equals(fixtures(0)));
    }

    private ListView list() {
        View day = activity.getSupportFragmentManager().findFragmentById(R.id.lv_match).getView();
        return (ListView) day.findViewById(R.id.lv_match_fragment);
    }

    private HotGameBean game(int position) {
        // The adapter's items are HotGameBean, so a list position maps straight to a match.
        return (HotGameBean) list().getAdapter().getItem(position);
    }

    /** The matches the shown day lists. */
    private Set<String> shown() {
        Set<String> ids = new HashSet<>();
        // The set stays empty while the fragment or its view is missing, and the adapter null
        // check gives zero rows. idleUntil can therefore poll before the first load without
        // throwing.
        if (activity.getSupportFragmentManager().findFragmentById(R.id.lv_match) != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.lv_match).getView() != null) {
            ListAdapter adapter = list().getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                ids.add(game(i).getMatchId());
            }
        }
        return ids;
    }

    /** The stand-in's fixtures of a day, by offset from its today. */
    private Set<String> fixtures(int day) {
        Set<String> ids = new HashSet<>();
        // Each fixture has a day offset from the server's today and a matchId. For example,
        // fixtures(-1) collects yesterday's ids.
        for (JsonElement e : server.array("fixtures")) {
            if (e.getAsJsonObject().get("day").getAsInt() == day) {
                ids.add(e.getAsJsonObject().get("matchId").getAsString());
            }
        }
        return ids;
    }

    private View day(int position) {
        RecyclerView strip = (RecyclerView) pager.mRootView.findViewById(R.id.rcv_date);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers scroll to a far position first.
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysAndTheirMatchesRefreshesAndOpensAMatch() throws Exception {
        RecyclerView strip = (RecyclerView) pager.mRootView.findViewById(R.id.rcv_date);
        assertEquals(21, strip.getAdapter().getItemCount());
        // The date label is the two-digit day of the month, for example "05" for the 5th. The week
        // label must match LivePager.getWeek for the server's day 0.
        assertEquals(String.format("%02d", LocalDate.now().getDayOfMonth()), text(day(today), R.id.item_date));
        assertEquals(LivePager.getWeek(ApiServer.date(0)), text(day(today), R.id.item_week));
        assertEquals(String.format("%02d", LocalDate.now().minusDays(1).getDayOfMonth()), text(day(today - 1), R.id.item_date));
        // finished matches come last
        assertEquals("8", game(list().getAdapter().getCount() - 1).getPeriodId());

        // Tapping yesterday's cell swaps the list to the ids of fixtures(-1).
        day(today - 1).findViewById(R.id.item_date_rel).performClick();
        TestUtil.idleUntil(() -> shown().equals(fixtures(-1)));

        // pull to refresh shows the stand-in's new score
        JsonObject fixture = server.find("fixtures", "matchId", game(0).getMatchId());
        String score = fixture.get("homeScore").getAsString();
        fixture.addProperty("homeScore", "7");
        try {
            pullToRefresh();
            TestUtil.idleUntil(() -> "7".equals(game(0).getHomeScore()));
            // A scored row shows "home - away" in tv_time, for example "7 - 2" when the away score
            // is 2.
            assertEquals("7 - " + fixture.get("awayScore").getAsString(),
                    text(list().getAdapter().getView(0, null, list()), R.id.tv_time));
        } finally {
            fixture.addProperty("homeScore", score);
        }

        // A click with a null view at position 0 starts MatchActivity with the first row's
        // matchid, compid, homeName and awayName.
        list().performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game(0).getMatchId(), intent.getStringExtra("matchid"));
        assertEquals(game(0).getCompId(), intent.getStringExtra("compid"));
        assertEquals(game(0).getHomeName(), intent.getStringExtra("homeName"));
        assertEquals(game(0).getAwayName(), intent.getStringExtra("awayName"));
    }

    @Test
    public void aDaylightSavingChangeInTheWindowRepeatsNoDay() throws Exception {
        // the clocks go back an hour at 02:00 tomorrow
        LocalDate change = LocalDate.now().plusDays(1);
        LocalDate since = change.minusMonths(6);
        TimeZone zone = TimeZone.getDefault();
        // The zone has a zero raw offset and one hour of daylight saving. It starts at 02:00
        // (7_200_000 ms) on the day six months back and ends at 02:00 tomorrow. Months are
        // zero-based, hence the -1, and a day-of-week of 0 means an exact day of the month.
        // Tomorrow therefore lasts 25 hours, so stepping 24 hours from its midnight lands on the
        // same date.
        TimeZone.setDefault(new SimpleTimeZone(0, "UTC", since.getMonthValue() - 1, since.getDayOfMonth(), 0, 7_200_000,
                change.getMonthValue() - 1, change.getDayOfMonth(), 0, 7_200_000));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rb_live).performClick();
            RecyclerView strip = (RecyclerView) main.pagers.get(1).mRootView.findViewById(R.id.rcv_date);
            // The strip's adapter is set only after loading, so the reflection reads wait for it.
            TestUtil.idleUntil(() -> strip.getAdapter() != null);
            List<Fragment> days = ReflectionHelpers.getField(strip.getAdapter(), "fragments");
            List<Time> labels = ReflectionHelpers.getField(strip.getAdapter(), "list");
            // Each day fragment carries its date in the "parmasTime" argument as an ISO yyyy-MM-dd
            // string.
            LocalDate first = LocalDate.parse(days.get(0).getArguments().getString("parmasTime"));
            // Every position from 0 to 20 must be exactly one calendar day after the first, both
            // in the fragment argument and in the two-digit label.
            for (int i = 0; i < 21; i++) {
                assertEquals(first.plusDays(i).toString(), days.get(i).getArguments().getString("parmasTime"));
                assertEquals(String.format("%02d", first.plusDays(i).getDayOfMonth()), labels.get(i).getDate());
            }
        } finally {
            // Restoring the default zone keeps the changed clock from leaking into other tests in
            // the same JVM.
            TimeZone.setDefault(zone);
        }
    }

    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swrfl_match);
        // setRefreshing(true) puts the layout in the refreshing state. The listener is then read
        // from SwipeRefreshLayout's private mListener field and called directly instead of acting
        // out a drag.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void aDayWithoutMatchesSaysSoAndItsRefreshEnds() throws Exception {
        int index = 0;
        // index is a strip position, and index - today turns it into a day offset; for example,
        // position today - 1 is offset -1. The loop stops at the first position whose day has no
        // fixtures.
        while (!fixtures(index - today).isEmpty()) {
            index++;
        }
        final int empty = index;
        RecyclerView strip = (RecyclerView) pager.mRootView.findViewById(R.id.rcv_date);
        // Scrolling first lets the holder for a position outside the laid-out cells exist before
        // it is clicked.
        strip.scrollToPosition(empty);
        TestUtil.idleUntil(() -> strip.findViewHolderForAdapterPosition(empty) != null);
        day(empty).findViewById(R.id.item_date_rel).performClick();
        // A day with no matches shows rl_no_match.
        TestUtil.idleUntil(() -> activity.findViewById(R.id.rl_no_match).getVisibility() == View.VISIBLE);

        pullToRefresh();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swrfl_match);
        // Even with nothing to list, the refresh must finish and turn isRefreshing off.
        TestUtil.idleUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void todayWithAMatchInPlayReloadsEveryHalfMinute() throws Exception {
        HotGameBean playing = null;
        // A periodId of "3" marks a match in play. The loop scans from row 0 until it finds one.
        for (int i = 0; playing == null; i++) {
            playing = "3".equals(game(i).getPeriodId()) ? game(i) : null;
        }
        JsonObject fixture = server.find("fixtures", "matchId", playing.getMatchId());
        String score = fixture.get("awayScore").getAsString();
        fixture.addProperty("awayScore", "5");
        try {
            // Advancing 30 s passes the reload interval. idleUntil then waits until the row with
            // the edited matchId shows away score 5.
            TestUtil.idleFor(30_000);
            TestUtil.idleUntil(() -> {
                for (int i = 0; i < list().getAdapter().getCount(); i++) {
                    if (game(i).getMatchId().equals(fixture.get("matchId").getAsString())) {
                        return "5".equals(game(i).getAwayScore());
                    }
                }
                return false;
            });
        } finally {
            fixture.addProperty("awayScore", score);
        }
    }

    @Test
    public void leavingTodayStopsItsHalfMinuteReloadAndComingBackStartsIt() throws Exception {
        // The fragment in lv_match is read once and checked after each day switch, so the same
        // MatchFragment serves every day.
        MatchFragment shownDay = (MatchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lv_match);
        // A message with what 1 is queued while today is shown. It is removed after switching to
        // yesterday and queued again on coming back.
        assertTrue(shownDay.handler.hasMessages(1));
        day(today - 1).findViewById(R.id.item_date_rel).performClick();
        TestUtil.idleUntil(() -> shown().equals(fixtures(-1)));
        assertFalse(shownDay.handler.hasMessages(1));

        day(today).findViewById(R.id.item_date_rel).performClick();
        TestUtil.idleUntil(() -> shown().equals(fixtures(0)));
        assertTrue(shownDay.handler.hasMessages(1));
    }

    @Test
    public void drawingARowAsksNoRedrawAndAReusedRowShowsItsOwnPanel() throws Exception {
        ListAdapter adapter = list().getAdapter();
        // The count is held in a one-element array so the anonymous observer can increase it. Each
        // onChanged adds one.
        int[] redraws = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // finished matches come last, with live "1"
        View row = adapter.getView(adapter.getCount() - 1, null, list());
        assertEquals(0, redraws[0]);

        // a match not yet in play whose live flag is "0", drawn into the finished match's row
        int preview = 0;
        // The scan finds the first match not yet in play, with periodId "1". Its live flag is set
        // to "0" before the row is reused.
        while (!"1".equals(game(preview).getPeriodId())) {
            preview++;
        }
        game(preview).setLive("0");
        // The finished match's view is passed as convertView. ll_before and iv_playing must then
        // be VISIBLE for this match.
        adapter.getView(preview, row, list());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_before).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_playing).getVisibility());
    }

    @Test
    public void theStarFollowsAMatchAndTheTopIconOpensTheFollowedMatches() throws Exception {
        View star = list().getChildAt(0).findViewById(R.id.cb_shoucang);
        assertEquals(View.VISIBLE, star.getVisibility());
        // The id is kept in a String[] because DBManger.selectList takes its bound arguments as an
        // array.
        String[] match = {game(0).getMatchId()};
        star.performClick();

        // The top icon starts MatchCollectActivity. Built from that intent, its
        // StickyListHeadersListView lists exactly the one followed match.
        pager.iv_cllocet.performClick();
        Intent followed = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchCollectActivity.class.getName(), followed.getComponent().getClassName());
        MatchCollectActivity collect = Robolectric.buildActivity(MatchCollectActivity.class, followed).setup().get();
        StickyListHeadersListView lv = (StickyListHeadersListView) collect.findViewById(R.id.lvTasks);
        TestUtil.idleUntil(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(match[0], ((CollectBean) lv.getAdapter().getItem(0)).getMatchId());

        // Tapping the same star again unfollows. The collect table is then queried directly with
        // the matchId bound.
        list().getChildAt(0).findViewById(R.id.cb_shoucang).performClick();
        DBManger db = new DBManger(new MySqliteHelperNew(activity));
        assertTrue(db.selectList("select * from collect where matchId=?", match).isEmpty());
    }
}
