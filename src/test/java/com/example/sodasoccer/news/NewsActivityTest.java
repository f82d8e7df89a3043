/*
 * Opens NewsActivity filtered by the tag "英超" and checks its paged list. The first page shows 10
 * items plus a footer row. Scrolling to the end loads a second page of 2 items, and another scroll
 * shows the no-more-data text. Clicking an item opens NewsDetailActivity with the item's extras
 * and adds its id to the read_ids preference. A load-more that fails while the network is down
 * must retry the same page later. Matches against read_ids must use whole ids, and a recycled row
 * must show its own picture.
 */
package com.example.sodasoccer.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.ui.activity.DownPictureActivityTest;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.utils.PrefUtils;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * TestUtil.server() makes sure the stub is running before the activity's first request, and
     * the wait for an adapter marks the first page as loaded.
     */
    private NewsActivity open(String key, String value) throws Exception {
        TestUtil.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra(key, value);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        final ListView lv = (ListView) activity.findViewById(R.id.lv_news_tag);
        TestUtil.idleUntil(() -> lv.getAdapter() != null);
        return activity;
    }

    /** Scrolls the list to its last row and lets it settle, as a fling to the end does. */
    private static void scrollToEnd(ListView lv) throws Exception {
        // The activity's scroll listener is read from AbsListView's private mOnScrollListener
        // field, so the test can call it directly instead of doing a real fling.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) f.get(lv);
        int total = lv.getAdapter().getCount();
        // Reports the last five rows as visible; with 11 rows that is rows 6 to 10, which include
        // the footer.
        listener.onScroll(lv, total - 5, 5, total);
        // Going idle with the end in view is what starts the next page load.
        listener.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void tagNewsListOpensArticlesAndPages() throws Exception {
        NewsActivity tag = open("name", "英超");
        final ListView lv = (ListView) tag.findViewById(R.id.lv_news_tag);
        assertEquals("英超", ((TextView) tag.findViewById(R.id.tv_title)).getText().toString());
        // The extra row is the load-more footer.
        assertEquals(10 + 1, lv.getAdapter().getCount());
        scrollToEnd(lv);
        // The second page adds 2 items, for 12 items plus the footer.
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 12 + 1);
        // A third scroll finds no further page, so the footer text changes.
        scrollToEnd(lv);
        assertEquals("没有更多数据了", ((TextView) tag.findViewById(R.id.tv_load_more)).getText().toString());

        // Row 0 is news 20, which has 17 comments in the stub.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent detail = shadowOf(tag).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20", detail.getStringExtra("newsId"));
        assertEquals("17", detail.getStringExtra("commentNum"));
        assertEquals("news/cover1.png", detail.getStringExtra("imageUrl"));
        // read_ids is a list of ids, each followed by a comma.
        assertTrue(PrefUtils.getString("read_ids", "").contains("20,"));
    }

    @Test
    public void aFailedOrRepeatedLoadMoreAsksForTheSamePage() throws Exception {
        NewsActivity tag = open("name", "英超");
        final ListView lv = (ListView) tag.findViewById(R.id.lv_news_tag);
        // The network stays down for the try block, and the socket returned by networkDown is
        // closed when the block ends.
        try (ServerSocket down = DownPictureActivityTest.networkDown()) {
            scrollToEnd(lv);
            TestUtil.idleUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // server() is called again, as open does, so that the retry reaches the stub.
        TestUtil.server();
        // After the failure, the progress bar must be hidden again.
        assertEquals(View.GONE, tag.findViewById(R.id.pb_load_progress).getVisibility());

        // stops at the end again before the page is in
        scrollToEnd(lv);
        // The second scroll arrives while the first request is still pending; the count must still
        // end at 12 plus the footer, so page 2 is neither skipped nor loaded twice.
        scrollToEnd(lv);
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 12 + 1);
        scrollToEnd(lv);
        assertEquals("没有更多数据了", ((TextView) tag.findViewById(R.id.tv_load_more)).getText().toString());
    }

    private static int position(ListView lv, String newsId) {
        int i = 0;
        // Searches the adapter's items in order for the one whose id, as text, equals newsId.
        while (!newsId.equals("" + ((TagNewResponse.DataBean.NewsBean) lv.getAdapter().getItem(i)).getId())) {
            i++;
        }
        return i;
    }

    @Test
    public void readIdsMatchWholeIdsAndAReusedRowKeepsItsOwnPicture() throws Exception {
        // Seeding "119," means a plain substring test for "19," would wrongly mark news 19 as
        // read.
        PrefUtils.putString("read_ids", "119,");
        NewsActivity tag = open("name", "英超");
        final ListView lv = (ListView) tag.findViewById(R.id.lv_news_tag);
        int news19 = position(lv, "19");
        int news18 = position(lv, "18");
        View row = lv.getAdapter().getView(news19, null, lv);
        // 0xff333333 is the colour an unread title is expected to have, so news 19 isn't treated
        // as read.
        assertEquals(0xff333333, ((TextView) row.findViewById(R.id.item_news_tv_title)).getCurrentTextColor());
        lv.performItemClick(row, news19, news19);
        // The click appends "19," after the existing entry.
        assertEquals("119,19,", PrefUtils.getString("read_ids", ""));

        // a row reused while its picture loads shows the picture of the item it shows now
        TestUtil.forget(Constants.IMAGE_HEAD + ((TagNewResponse.DataBean.NewsBean) lv.getAdapter().getItem(news18)).getCoverurl());
        // The row from news 19 is reused as convertView for news 18.
        ImageView picture = (ImageView) lv.getAdapter().getView(news18, row, lv).findViewById(R.id.item_news_iv);
        TestUtil.waitForPicture(picture);
        // The bitmap shown for news 18 is kept to compare with later.
        Bitmap own = TestUtil.picture(picture);
        TestUtil.forget(Constants.IMAGE_HEAD + ((TagNewResponse.DataBean.NewsBean) lv.getAdapter().getItem(news19)).getCoverurl());
        // The row is bound to news 19 and then straight back to news 18, so the news 19 load can
        // still be pending while the row shows news 18.
        lv.getAdapter().getView(news19, row, lv);
        lv.getAdapter().getView(news18, row, lv);
        // Waiting on a new row for news 19 lets that pending load finish before the check.
        TestUtil.waitForPicture((ImageView) lv.getAdapter().getView(news19, null, lv).findViewById(R.id.item_news_iv));
        // The reused row must still hold the same news 18 bitmap, not the news 19 picture.
        assertSame(own, TestUtil.picture(picture));
    }
}
