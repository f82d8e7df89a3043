/*
 * Exercises the video screen, whose four tab views switch pages of a ViewPager. Each page has its
 * own list that loads videos a page at a time, with a footer row and a swipe-refresh layout.
 * videos counts rows minus the footer, and scrollToEnd feeds the list's scroll listener as if the
 * last row had come into view. assertPlays starts VideoPlayActivity from the intent just recorded.
 * One test wraps the server's route for the video endpoint so that requests can fail on demand.
 * The wrapper always restores the original handler afterwards.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.adapter.ViewPagerAdapter;
import com.example.sodasoccer.bean.ViedeoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DKVideoActivityTest {

    /**
     * Index t of this array matches pager page t, as the loop asserts. The first title on tab t
     * begins with 第(t*100+1)招; for example, t=2 gives 第201招.
     */
    private static final int[] TABS = {R.id.tv_1_100, R.id.tv_100_200, R.id.tv_200_300, R.id.tv_300_400};

    @Test
    public void eachTabListsPagesToTheEndRefreshesAndPlays() throws Exception {
        TestUtil.server();
        DKVideoActivity activity = Robolectric.buildActivity(DKVideoActivity.class).setup().get();
        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        for (int t = 0; t < 4; t++) {
            activity.findViewById(TABS[t]).performClick();
            // Idling for 100 ms lets the pager settle on the new page before its fragment's view
            // is read.
            TestUtil.idleFor(100);
            assertEquals(t, vp.getCurrentItem());
            final ListView lv = (ListView) ((ViewPagerAdapter) vp.getAdapter()).getItem(t).getView()
                    .findViewById(R.id.lv_video);
            // The first request yields two videos, and a scroll to the end adds a third. A further
            // scroll to the end only changes the footer text.
            TestUtil.idleUntil(() -> videos(lv) == 2);
            assertEquals("第" + (t * 100 + 1) + "招", video(lv, 0).getTitle().split(" ")[0]);

            scrollToEnd(lv);
            TestUtil.idleUntil(() -> videos(lv) == 3);
            scrollToEnd(lv);
            TextView footer = (TextView) lv.findViewById(R.id.tv_load_more);
            assertEquals("没有更多数据了", footer.getText().toString());

            SwipeRefreshLayout srl = (SwipeRefreshLayout) ((android.view.View) lv.getParent()).findViewById(R.id.srl_video100);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
            // After the refresh, the count drops back to 2, so a refresh replaces the list rather
            // than adding to it.
            TestUtil.idleUntil(() -> videos(lv) == 2);
            scrollToEnd(lv);
            TestUtil.idleUntil(() -> videos(lv) == 3);

            // the row's play button (and on the first tab the row itself) opens the player
            lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_bofang).performClick();
            assertPlays(activity, video(lv, 1));
            if (t == 0) {
                // Only the first tab also checks that clicking the row itself plays the video.
                lv.performItemClick(null, 2, 2);
                assertPlays(activity, video(lv, 2));
            }
        }
    }

    @Test
    public void aFailedLoadStopsTheSpinnersAndItsPageIsAskedAgain() throws Exception {
        ApiServer server = TestUtil.server();
        // The original handler comes from the server's private routes map, so the wrapper can
        // delegate to it and the finally block can put it back.
        ApiServer.Handler dk = ReflectionHelpers.<Map<String, ApiServer.Handler>>getField(server, "routes")
                .get("/sodaPort/api/v5/dk");
        // A one-element array lets the lambda read a flag the test flips between requests.
        final boolean[] down = {true};
        server.route("/sodaPort/api/v5/dk", req -> {
            if (down[0]) {
                // While down, the handler throws, and the app treats the request as failed, as the
                // 请求失败 toast shows.
                throw new IllegalStateException("down");
            }
            return dk.handle(req);
        });
        try {
            DKVideoActivity activity = Robolectric.buildActivity(DKVideoActivity.class).setup().get();
            ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
            for (int t = 0; t < 4; t++) {
                down[0] = true;
                activity.findViewById(TABS[t]).performClick();
                TestUtil.idleFor(100);
                final ListView lv = (ListView) ((ViewPagerAdapter) vp.getAdapter()).getItem(t).getView()
                        .findViewById(R.id.lv_video);
                // touched before an answer has come (the first tab) or after the first page failed
                shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                View progress = lv.findViewById(R.id.pb_load_progress);
                TestUtil.idleUntil(() -> progress.getVisibility() == View.GONE);
                assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

                SwipeRefreshLayout srl = (SwipeRefreshLayout) ((View) lv.getParent()).findViewById(R.id.srl_video100);
                SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(srl, "mListener");
                // Setting the refresh spinner on first lets the wait below prove that a failed
                // refresh clears it.
                srl.setRefreshing(true);
                refresh.onRefresh();
                TestUtil.idleUntil(() -> !srl.isRefreshing());
                down[0] = false;
                // With the route back up, the same listener now loads the first page normally.
                refresh.onRefresh();
                TestUtil.idleUntil(() -> videos(lv) == 2);

                // a failed next page is asked again on the next scroll to the end
                down[0] = true;
                scrollToEnd(lv);
                TestUtil.idleUntil(() -> progress.getVisibility() == View.GONE);
                down[0] = false;
                scrollToEnd(lv);
                // The retry after the failed next page brings the total to 3. A failed page is
                // therefore not skipped.
                TestUtil.idleUntil(() -> videos(lv) == 3);
            }
        } finally {
            server.route("/sodaPort/api/v5/dk", dk);
        }
    }

    @Test
    public void eachRowUnfoldsItsOwnText() throws Exception {
        TestUtil.server();
        DKVideoActivity activity = Robolectric.buildActivity(DKVideoActivity.class).setup().get();
        activity.findViewById(TABS[0]).performClick();
        TestUtil.idleFor(100);
        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        ListView lv = (ListView) ((ViewPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.lv_video);
        TestUtil.idleUntil(() -> videos(lv) == 2);
        // The two rows are separate inflations, so each expand button toggles only its own row's
        // text view.
        View first = lv.getAdapter().getView(0, null, lv);
        View second = lv.getAdapter().getView(1, null, lv);
        first.findViewById(R.id.iv_zhankai_text).performClick();
        second.findViewById(R.id.iv_zhankai_text).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.web_text).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.web_text).getVisibility());
        // A second click folds the first row again, while the second row keeps its text shown.
        first.findViewById(R.id.iv_zhankai_text).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.web_text).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.web_text).getVisibility());
    }

    private static void assertPlays(DKVideoActivity activity, ViedeoResponse.DataBean.DkVideoBean video) {
        // This consumes the next started intent, so each call must follow exactly one click that
        // starts the player.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(video.getTitle(), ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        ShadowVideoView vv = shadowOf((VideoView) player.findViewById(R.id.vv_video));
        assertEquals(video.getVideourl(), vv.getVideoURIString());
        // The player starts playback by the end of setup, with the video's URL as its source.
        assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());
    }

    private static ViedeoResponse.DataBean.DkVideoBean video(ListView lv, int i) {
        return (ViedeoResponse.DataBean.DkVideoBean) lv.getAdapter().getItem(i);
    }

    private static int videos(ListView lv) {
        // Returns -1 before any adapter exists, so idleUntil keeps waiting. Otherwise one row is
        // the footer: an adapter count of 3 means 2 videos.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - 1;
    }

    private static void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int count = lv.getAdapter().getCount();
        // The first visible item is 0, and both the visible and total counts equal the adapter
        // count, so the last row counts as on screen. The idle state change that follows is what
        // triggers the next load.
        l.onScroll(lv, 0, count, count);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
