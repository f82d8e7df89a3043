/*
 * Checks TeamPlayerActivity for team 1001: the coach's name, nationality and age, four position
 * grids whose sizes must match the server's players, the shirt number label, and the launches of
 * PlayActivity and CoachActivity. The second test detaches the coach by setting his teamId to "0".
 * It holds the lineup route on a latch so the coach photo can be tapped before any data arrives,
 * then checks a team with no coach.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TeamPlayerActivityTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCoachAndPlayersByPositionAndOpensTheirPages() throws Exception {
        ApiServer server = TestUtil.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayerActivity.class)
                .putExtra("compid", "282").putExtra("teamid", "1001").putExtra("teamName", "广州恒大");
        TeamPlayerActivity activity = Robolectric.buildActivity(TeamPlayerActivity.class, intent).setup().get();
        // The title is filled only once the lineup has arrived, so it marks the end of loading.
        TestUtil.idleUntil(() -> text(activity, R.id.tv_title).length() > 0);

        assertEquals("广州恒大", text(activity, R.id.tv_title));
        JsonObject coach = server.find("players", "playId", "50001");
        assertEquals(coach.get("playName").getAsString(), text(activity, R.id.tv_coush_name));
        assertEquals("中国", text(activity, R.id.tv_come));
        // Age is the number of whole years from the birthday to today, so the expected value
        // follows the clock. A birthday one day short of 50 years ago gives 49.
        int age = java.time.Period.between(java.time.LocalDate.parse(coach.get("birthday").getAsString()),
                java.time.LocalDate.now()).getYears();
        assertEquals(age + "岁", text(activity, R.id.tv_age));

        // each position's grid holds the team's players of that position, with their shirt numbers
        int[] grids = {R.id.gv_menjiang, R.id.gv_houwei, R.id.gv_qianwei, R.id.gv_qianfeng};
        String[] positions = {"门将", "后卫", "中场", "前锋"};
        for (int i = 0; i < grids.length; i++) {
            GridView grid = (GridView) activity.findViewById(grids[i]);
            int count = 0;
            for (com.google.gson.JsonElement e : server.array("players")) {
                JsonObject p = e.getAsJsonObject();
                count += "1001".equals(p.get("teamId").getAsString()) && positions[i].equals(p.get("positionName").getAsString()) ? 1 : 0;
            }
            // Counts the server players of team 1001 with this position, and uses the position
            // name as the failure message.
            assertEquals(positions[i], count, grid.getAdapter().getCount());
        }
        GridView forwards = (GridView) activity.findViewById(R.id.gv_qianfeng);
        // Lays out the grid's cells so that child 0, expected to be player 50005, can be read.
        shadowOf(forwards).populateItems();
        JsonObject forward = server.find("players", "playId", "50005");
        TextView number = (TextView) forwards.getChildAt(0).findViewById(R.id.tv_player_number);
        assertEquals(forward.get("shirtNumber").getAsString() + "号", number.getText().toString());

        // a player opens PlayActivity, the coach CoachActivity
        shadowOf(forwards).performItemClick(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("50005", play.getStringExtra("playerid"));
        assertEquals(forward.get("playName").getAsString(), play.getStringExtra("playerName"));
        assertEquals("282", play.getStringExtra("compid"));

        // The coach photo opens CoachActivity, whose WebView URL carries the coach's playId.
        activity.findViewById(R.id.iv_coush).performClick();
        Intent coachPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachActivity.class.getName(), coachPage.getComponent().getClassName());
        CoachActivity coachActivity = Robolectric.buildActivity(CoachActivity.class, coachPage).setup().get();
        assertEquals(coach.get("playName").getAsString(), text(coachActivity, R.id.tv_title));
        assertEquals("http://www.sportsapp.example/apphtml/applehtml/coach.html?playId=50001",
                shadowOf((android.webkit.WebView) coachActivity.findViewById(R.id.web_match)).getLastLoadedUrl());
    }

    @Test
    public void theCoachPhotoWaitsForTheLineupAndATeamMayHaveNoCoach() throws Exception {
        ApiServer server = TestUtil.server();
        JsonObject coach = server.find("players", "playId", "50001");
        // With teamId "0" the coach no longer belongs to 1001, so the lineup has no coach. finally
        // sets it back.
        coach.addProperty("teamId", "0");
        // the lineup is held until the coach photo has been tapped
        String path = "/soccerdata-app-stattask/genxml/team/getTeamLineup.action";
        ApiServer.Handler lineup = ReflectionHelpers.<java.util.Map<String, ApiServer.Handler>>getField(server, "routes").get(path);
        java.util.concurrent.CountDownLatch tapped = new java.util.concurrent.CountDownLatch(1);
        // The route blocks the server thread for up to 5 seconds until the latch opens, and
        // returns null on timeout.
        server.route(path, req -> tapped.await(5, java.util.concurrent.TimeUnit.SECONDS) ? lineup.handle(req) : null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayerActivity.class)
                    .putExtra("compid", "282").putExtra("teamid", "1001").putExtra("teamName", "广州恒大");
            TeamPlayerActivity activity = Robolectric.buildActivity(TeamPlayerActivity.class, intent).setup().get();
            // This tap comes before the lineup exists. Together with the tap after loading, it
            // must start no activity, which the assertNull below checks.
            activity.findViewById(R.id.iv_coush).performClick();
            tapped.countDown();
            TestUtil.idleUntil(() -> text(activity, R.id.tv_title).length() > 0);
            activity.findViewById(R.id.iv_coush).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("", text(activity, R.id.tv_coush_name));
            // The forward grid must still fill with team 1001's two forwards.
            assertEquals(2, ((GridView) activity.findViewById(R.id.gv_qianfeng)).getAdapter().getCount());
        } finally {
            server.route(path, lineup);
            coach.addProperty("teamId", "1001");
        }
    }
}
