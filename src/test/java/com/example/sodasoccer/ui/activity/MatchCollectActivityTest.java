/*
 * Checks MatchCollectActivity, which lists the matches followed into the local collect table,
 * against matches fetched from the ApiServer. The follow helpers fetch one day's hot games, build
 * a MatchAdapter row and click its star, so rows reach the database the way the live tab puts them
 * there. followed counts what is in the table. Each test then builds the activity, waits for its
 * sticky-header adapter and checks several things: grouping under dates, the intent that opens a
 * match, unfollowing, the dropping of old matches, the empty state, and the refresh timer's tick
 * and its cancellation.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.adapter.MatchAdapter;
import com.example.sodasoccer.adapter.StickListTaskAdapter;
import com.example.sodasoccer.bean.CollectBean;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.utils.DBManger;
import com.example.sodasoccer.utils.DateUtil;
import com.example.sodasoccer.utils.MySqliteHelperNew;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import apistub.ApiServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class MatchCollectActivityTest {

    /**
     * One application context serves as the adapter's context, the throwaway ListView parent and
     * the database helper, so everything works on the same database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Follows the first match of a day with its star, as the live tab's list does. */
    private MatchResponse.DataBean.HotGameBean follow(String day) throws Exception {
        return follow(day, 0);
    }

    /**
     * position must lie within that day's hotGame list. The bean at that position is returned so
     * tests can compare ids and names against it.
     */
    private MatchResponse.DataBean.HotGameBean follow(String day, int position) throws Exception {
        // The day string from ApiServer.date is sent as currentTime, and only the hotGame list of
        // the first data entry is used.
        URL url = new URL("http://127.0.0.1:" + ApiServer.PORT + "/sodaPort/api/v2/team_listHot?currentTime=" + day);
        List<MatchResponse.DataBean.HotGameBean> games = new Gson().fromJson(new InputStreamReader(url.openStream(),
                StandardCharsets.UTF_8), MatchResponse.class).getData().get(0).getHotGame();
        // The row is built with a null convertView and a fresh ListView parent. It is only needed
        // for the click on its star.
        new MatchAdapter(app, games, day).getView(position, null, new ListView(app)).findViewById(R.id.cb_shoucang).performClick();
        return games.get(position);
    }

    /**
     * A new helper is opened on each call, so the count reflects whatever the activity and the
     * adapters have written to the table so far.
     */
    private int followed() {
        return new DBManger(new MySqliteHelperNew(app)).selectList("select * from collect", null).size();
    }

    @Test
    public void listsFollowedMatchesUnderTheirDatesOpensOneAndUnfollows() throws Exception {
        // The server has to be running before follow, whose URL points at ApiServer.PORT.
        TestUtil.server();
        MatchResponse.DataBean.HotGameBean today = follow(ApiServer.date(0));
        // Yesterday's match is followed after today's, so the order asserted below comes from the
        // list's sorting and not from insertion order.
        MatchResponse.DataBean.HotGameBean earlier = follow(ApiServer.date(-1));

        MatchCollectActivity activity = Robolectric.buildActivity(MatchCollectActivity.class).setup().get();
        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.lvTasks);
        // The adapter is set only after the activity's asynchronous load, so the test waits for it
        // before reading.
        TestUtil.idleUntil(() -> list.getAdapter() != null);
        StickListTaskAdapter adapter = (StickListTaskAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Yesterday's match comes first at item 0 and today's at item 1, which puts earlier days
        // first.
        assertEquals(earlier.getMatchId(), ((CollectBean) adapter.getItem(0)).getMatchId());
        View row = adapter.getView(1, null, list);
        assertEquals(today.getHomeName(), ((TextView) row.findViewById(R.id.tv_name_home)).getText().toString());
        // Row 0's header shows yesterday's date through DateUtil.getFormatDate. The two rows have
        // different header ids, so each sits under its own date header.
        assertEquals(DateUtil.getFormatDate(ApiServer.date(-1)),
                ((TextView) adapter.getHeaderView(0, null, list).findViewById(R.id.tv_header)).getText().toString());
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));

        // getWrappedList is the plain ListView inside the sticky wrapper. An item click at
        // position 1 opens today's match.
        list.getWrappedList().performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        // These are the same four extras that MatchActivityTest supplies by hand.
        assertEquals(today.getMatchId(), intent.getStringExtra("matchid"));
        assertEquals(today.getCompId(), intent.getStringExtra("compid"));
        assertEquals(today.getHomeName(), intent.getStringExtra("homeName"));
        assertEquals(today.getAwayName(), intent.getStringExtra("awayName"));

        // the star on a followed match unfollows it
        adapter.getView(0, null, list).findViewById(R.id.iv_shoucang).performClick();
        // Clicking the star takes the row out of the adapter at once and out of the table as well,
        // leaving one row of the two in each.
        assertEquals(1, adapter.getCount());
        assertEquals(1, followed());
    }

    @Test
    public void aMatchOfTwoDaysAgoIsDroppedAndARowReusedForAMatchInPlayShowsItsState() throws Exception {
        TestUtil.server();
        MatchResponse.DataBean.HotGameBean old = follow(ApiServer.date(-2));
        MatchResponse.DataBean.HotGameBean finished = follow(ApiServer.date(0));
        // Position 3 is chosen because its live value is "0", while the first game's is "1". The
        // asserts below make a change in the server data fail here instead of further down.
        MatchResponse.DataBean.HotGameBean playing = follow(ApiServer.date(0), 3);
        assertEquals("1", finished.getLive());
        assertEquals("0", playing.getLive());

        MatchCollectActivity activity = Robolectric.buildActivity(MatchCollectActivity.class).setup().get();
        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.lvTasks);
        TestUtil.idleUntil(() -> list.getAdapter() != null);
        StickListTaskAdapter adapter = (StickListTaskAdapter) list.getAdapter();
        // at holds the adapter position of old, finished and playing, in that order, because the
        // test does not assume how the list orders them. Any id that matches neither old nor
        // finished falls into slot 2.
        int[] at = new int[3];
        for (int i = 0; i < adapter.getCount(); i++) {
            String id = ((CollectBean) adapter.getItem(i)).getMatchId();
            at[id.equals(old.getMatchId()) ? 0 : id.equals(finished.getMatchId()) ? 1 : 2] = i;
        }
        // Building the row for the two-day-old match shows the "outdated" toast and deletes that
        // match from the table, so two of the three followed rows are left.
        adapter.getView(at[0], null, list);
        assertEquals("您关注的比赛已过时！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, followed());

        // The finished match's row is passed back as the convertView for the playing match, so the
        // asserts check that reusing a row replaces the finished state with the in-play one.
        View row = adapter.getView(at[1], null, list);
        adapter.getView(at[2], row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_before).getVisibility());
        assertEquals("滚球直播", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void showsTheEmptyStateWithoutFollowedMatches() throws Exception {
        // No server is started and nothing is followed, so the table is empty and the list stays
        // hidden.
        MatchCollectActivity activity = Robolectric.buildActivity(MatchCollectActivity.class).setup().get();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.tv_no_match).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lvTasks).getVisibility());
        // On this screen iv_cllocet acts as the back button and finishes the activity.
        activity.findViewById(R.id.iv_cllocet).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aMatchFollowedLaterShowsOnTheNextTickAndLeavingStopsTheTimer() throws Exception {
        TestUtil.server();
        ActivityController<MatchCollectActivity> controller = Robolectric.buildActivity(MatchCollectActivity.class).setup();
        MatchCollectActivity activity = controller.get();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.tv_no_match).getVisibility() == View.VISIBLE);
        follow(ApiServer.date(0));
        // The activity's TimerTask is run directly by reflection instead of waiting for the
        // timer's period. The field names "task" and "timer" must match the activity's own fields.
        ReflectionHelpers.<TimerTask>getField(activity, "task").run();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.lvTasks).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_match).getVisibility());

        // Taking the activity through pause, stop and destroy has to cancel its Timer.
        controller.pause().stop().destroy();
        try {
            // A no-op task with zero delay probes the timer without side effects. If scheduling
            // succeeds, the test reaches fail.
            ReflectionHelpers.<Timer>getField(activity, "timer").schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer still runs after the screen is gone");
        } catch (IllegalStateException cancelled) {
            // Timer.schedule refuses a cancelled timer
        }
    }
}
