package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import static com.example.sodasoccer.TestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.TeamPlayerActivity;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import apistub.ApiServer;

/** The home tab's pages, built the way the home pager builds them: initViews, a LoadingPage, reloadData. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagersTest {

    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = TestUtil.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private HomeSearchResponse.DataBean.ModulesBean module(String id, String name) {
        return new Gson().fromJson("{\"moduleId\":\"" + id + "\",\"moduleName\":\"" + name + "\"}",
                HomeSearchResponse.DataBean.ModulesBean.class);
    }

    private <T extends BaseDetialPager> T show(T pager, HomeSearchResponse.DataBean.ModulesBean m) throws Exception {
        pager.loadingPage = new LoadingPage(activity, pager.initViews());
        activity.setContentView(pager.loadingPage);
        pager.reloadData(m);
        idleUntil(() -> pager.loadingPage.mState == LoadingPage.PageState.STATE_SUCCESS);
        return pager;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls the list so that its last rows (the footer) show, then lets it come to rest. */
    private void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int total = lv.getAdapter().getCount();
        l.onScroll(lv, total - 5, 5, total);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void pull(View root) throws Exception {
        SwipeRefreshLayout srl = (SwipeRefreshLayout) root.findViewById(R.id.pager_hot_srl);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    private String title(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.item_news_tv_title)).getText().toString();
    }

    @Test
    public void teamBrowserLoadsEachLeagueInBothModesAndOpensTheTeam() throws Exception {
        PrefUtils.putBoolean("isCoolList", true);
        ListDetailPager pager = show(new ListDetailPager(activity, module("11", "球队")), module("11", "球队"));
        View root = pager.loadingPage;
        CircleRecyclerView circle = (CircleRecyclerView) root.findViewById(R.id.pager_cool_circle_rv);
        shadowOf(Looper.getMainLooper()).idle();
        centerChild(circle).performClick();
        Intent team = nextStarted();
        assertEquals(TeamPlayerActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("282", team.getStringExtra("compid"));
        assertTrue(team.getStringExtra("teamid").matches("100[1-6]"));

        // the league strip, scrolled to its end: the last logo is 法甲
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.pager_list_cool_rv);
        strip.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(5).itemView.performClick();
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
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4
                && "皇家马德里".equals(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_item_jifen)).getText().toString()));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent fromGrid = nextStarted();
        assertEquals(TeamPlayerActivity.class.getName(), fromGrid.getComponent().getClassName());
        assertEquals("45", fromGrid.getStringExtra("compid"));
        assertEquals("1012", fromGrid.getStringExtra("teamid"));

        ListDetailPager again = new ListDetailPager(activity, module("11", "球队"));
        View view = again.initViews();
        assertTrue(view.findViewById(R.id.pager_list_gv) != null && view.findViewById(R.id.pager_cool_circle_rv) == null);
    }

    private static View centerChild(CircleRecyclerView rv) {
        View best = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (best == null || Math.abs((c.getLeft() + c.getRight()) / 2 - rv.getWidth() / 2)
                    < Math.abs((best.getLeft() + best.getRight()) / 2 - rv.getWidth() / 2)) {
                best = c;
            }
        }
        return best;
    }
}
