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

    private final Application app = RuntimeEnvironment.getApplication();

    /** Follows the first match of a day with its star, as the live tab's list does. */
    private MatchResponse.DataBean.HotGameBean follow(String day) throws Exception {
        URL url = new URL("http://127.0.0.1:" + ApiServer.PORT + "/sodaPort/api/v2/team_listHot?currentTime=" + day);
        List<MatchResponse.DataBean.HotGameBean> games = new Gson().fromJson(new InputStreamReader(url.openStream(),
                StandardCharsets.UTF_8), MatchResponse.class).getData().get(0).getHotGame();
        new MatchAdapter(app, games, day).getView(0, null, new ListView(app)).findViewById(R.id.cb_shoucang).performClick();
        return games.get(0);
    }

    private int followed() {
        return new DBManger(new MySqliteHelperNew(app)).selectList("select * from collect", null).size();
    }

    @Test
    public void listsFollowedMatchesUnderTheirDatesOpensOneAndUnfollows() throws Exception {
        TestUtil.server();
        MatchResponse.DataBean.HotGameBean today = follow(ApiServer.date(0));
        MatchResponse.DataBean.HotGameBean earlier = follow(ApiServer.date(-1));

        MatchCollectActivity activity = Robolectric.buildActivity(MatchCollectActivity.class).setup().get();
        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.lvTasks);
        TestUtil.idleUntil(() -> list.getAdapter() != null);
        StickListTaskAdapter adapter = (StickListTaskAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(earlier.getMatchId(), ((CollectBean) adapter.getItem(0)).getMatchId());
        View row = adapter.getView(1, null, list);
        assertEquals(today.getHomeName(), ((TextView) row.findViewById(R.id.tv_name_home)).getText().toString());
        assertEquals(DateUtil.getFormatDate(ApiServer.date(-1)),
                ((TextView) adapter.getHeaderView(0, null, list).findViewById(R.id.tv_header)).getText().toString());
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));

        list.getWrappedList().performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(today.getMatchId(), intent.getStringExtra("matchid"));
        assertEquals(today.getCompId(), intent.getStringExtra("compid"));
        assertEquals(today.getHomeName(), intent.getStringExtra("homeName"));
        assertEquals(today.getAwayName(), intent.getStringExtra("awayName"));

        // the star on a followed match unfollows it
        adapter.getView(0, null, list).findViewById(R.id.iv_shoucang).performClick();
        assertEquals(1, adapter.getCount());
        assertEquals(1, followed());
    }

    @Test
    public void showsTheEmptyStateWithoutFollowedMatches() throws Exception {
        MatchCollectActivity activity = Robolectric.buildActivity(MatchCollectActivity.class).setup().get();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.tv_no_match).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lvTasks).getVisibility());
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
        ReflectionHelpers.<TimerTask>getField(activity, "task").run();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.lvTasks).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_match).getVisibility());

        controller.pause().stop().destroy();
        try {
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
