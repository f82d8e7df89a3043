/*
 * Checks TeamMatchActivity for team 1007 in competition 133. The coming and played lists must hold
 * as many rows as the server has fixtures with periodId "1" and "8". A played row shows score and
 * round and opens MatchActivity with that match's extras, and the toggle hides and restores the
 * played list.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TeamMatchActivityTest {

    @Test
    public void listsComingAndPlayedFixturesAndOpensAMatch() throws Exception {
        ApiServer server = TestUtil.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMatchActivity.class)
                .putExtra("compid", "133").putExtra("teamid", "1007").putExtra("teamName", "阿森纳");
        TeamMatchActivity activity = Robolectric.buildActivity(TeamMatchActivity.class, intent).setup().get();
        ListView coming = (ListView) activity.findViewById(R.id.lv_have);
        ListView played = (ListView) activity.findViewById(R.id.lv_no);
        // Only the coming list is waited on, and the played list is expected to be filled by the
        // same load.
        TestUtil.idleUntil(() -> coming.getAdapter() != null);

        assertEquals("阿森纳赛程", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        int finished = 0;
        int toCome = 0;
        for (JsonElement e : server.array("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            if ("133".equals(f.get("compId").getAsString())
                    && ("1007".equals(f.get("homeId").getAsString()) || "1007".equals(f.get("awayId").getAsString()))) {
                // periodId "8" counts as played and "1" as coming. A fixture with any other value
                // is expected in neither list.
                finished += "8".equals(f.get("periodId").getAsString()) ? 1 : 0;
                toCome += "1".equals(f.get("periodId").getAsString()) ? 1 : 0;
            }
        }
        assertEquals(toCome, coming.getAdapter().getCount());
        assertEquals(finished, played.getAdapter().getCount());

        // a played fixture shows its score and round, and opens the match page
        shadowOf(played).populateItems();
        // The server record is looked up by the matchId of the adapter's first item, so the check
        // does not depend on the list's order.
        JsonObject first = server.find("fixtures", "matchId",
                ((com.example.sodasoccer.bean.TeamMatchResponse.FixtureteamListBean) played.getAdapter().getItem(0)).getMatchId());
        // The played row shows the score as "home - away" in the view otherwise used for the time.
        assertEquals(first.get("homeScore").getAsString() + " - " + first.get("awayScore").getAsString(),
                ((TextView) played.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("英超第" + first.get("round").getAsString() + "轮",
                ((TextView) played.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        shadowOf(played).performItemClick(0);
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(first.get("matchId").getAsString(), match.getStringExtra("matchid"));
        assertEquals("133", match.getStringExtra("compid"));
        // The homeName extra must be the home team's name, looked up in teams.
        assertEquals(server.find("teams", "teamId", first.get("homeId").getAsString()).get("teamName").getAsString(),
                match.getStringExtra("homeName"));

        // the toggle folds the list away and back
        activity.findViewById(R.id.iv_zhankai2).performClick();
        assertEquals(android.view.View.GONE, played.getVisibility());
        activity.findViewById(R.id.iv_zhankai2).performClick();
        assertEquals(android.view.View.VISIBLE, played.getVisibility());
    }
}
