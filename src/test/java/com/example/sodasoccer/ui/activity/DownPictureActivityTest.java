/*
 * Drives the wallpaper grid and the full-size picture screen under Robolectric, talking to the
 * local ApiServer that TestUtil.server() starts. The first test pages through the grid by faking a
 * scroll to the end, with the count going 4, 8, then 9. It then switches to a search, opens one
 * result's big picture, and tries its download and share buttons, first as the guest id 1 and then
 * as user 7. The second test uses networkDown() to make requests fail and then brings the server
 * back. It checks that a refresh stops, that a page which failed is fetched again on the next
 * scroll, and that a failed save reports it.
 */
package com.example.sodasoccer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.DownloadPictureResponse.DataBean.WparpersBean;
import com.example.sodasoccer.global.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownPictureActivityTest {

    @Test
    public void wallpapersPageSearchAndOpenBigPicture() throws Exception {
        // The server has to be up before setup(), because the activity asks for its first page
        // without any further action.
        TestUtil.server();
        DownPictureActivity activity = Robolectric.buildActivity(DownPictureActivity.class).setup().get();
        assertEquals("壁纸下载", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.gv_picture);
        // The first page holds 4 pictures. Each later scroll to the end asks for the next page, so
        // the count goes 4, 8 and then 9, since the last page has only one item.
        TestUtil.idleUntil(() -> count(grid) == 4);
        scrollToEnd(grid);
        TestUtil.idleUntil(() -> count(grid) == 8);
        scrollToEnd(grid);
        TestUtil.idleUntil(() -> count(grid) == 9);
        scrollToEnd(grid);
        // A fourth scroll past the 9th item finds no more pages. Idling 10 ms lets the posted
        // toast show before it is read.
        TestUtil.idleFor(10);
        assertEquals("没有更多图片了！", ShadowToast.getTextOfLatestToast());

        // a search pages through its own results only
        ((EditText) activity.findViewById(R.id.et_sousuo)).setText("国足");
        // Setting the search text alone reloads the grid, with no button press. The results start
        // again at 4 and page up to 5.
        TestUtil.idleUntil(() -> count(grid) == 4);
        scrollToEnd(grid);
        TestUtil.idleUntil(() -> count(grid) == 5);
        // All 5 loaded rows must start with the search term, which shows the 9 earlier unfiltered
        // items were replaced rather than kept.
        for (int i = 0; i < 5; i++) {
            assertTrue(((WparpersBean) grid.getAdapter().getItem(i)).getTitle().startsWith("国足"));
        }
        WparpersBean second = (WparpersBean) grid.getAdapter().getItem(1);
        assertEquals("国足主场", second.getTitle());

        // A null view still reaches the grid's item listener. Position and id 1 pick the second
        // search result, whose url and title the started intent must carry.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(second.getUrl(), intent.getStringExtra("url"));
        assertEquals("国足主场", intent.getStringExtra("name"));

        // The picture screen is built from the very intent the grid started, so it sees the same
        // url and name extras.
        BigPictureActivity big = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
        ImageView picture = (ImageView) big.findViewById(R.id.iv_big_picture);
        // Picasso batches its answers on a 200 ms timer: move the clock on while waiting
        TestUtil.idleUntil(() -> {
            TestUtil.idleFor(100);
            return picture.getDrawable() != null;
        });

        // a guest is sent to login
        App.setId(1);
        // Id 1 is the guest id that EntryTest's visitor login stores. The download button
        // therefore refuses, shows the login toast and opens LoginActivity with forComment true,
        // which makes login just close when it is done.
        big.findViewById(R.id.ll_down).performClick();
        TestUtil.idleFor(10);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(big).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("forComment", false));

        // a logged-in user saves it
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putInt("userId", 7).commit();
        // Both the userInfo preference and App's id are set to 7, matching what EntryTest shows a
        // finished login leaves behind.
        App.setId(7);
        TestUtil.idleFor(100);
        big.findViewById(R.id.ll_down).performClick();
        // The picture is saved into a sodapic folder under external storage. The wait ends when
        // exactly one non-empty file exists there.
        File dir = new File(Environment.getExternalStorageDirectory(), "sodapic");
        // the saved toast comes after MediaStore's insert, which Robolectric's ImageDecoder can't run
        TestUtil.idleUntil(() -> dir.list() != null && dir.list().length == 1 && new File(dir, dir.list()[0]).length() > 0);

        TestUtil.idleFor(100);
        // Share opens a popup window. Its Weixin button hands a ShareAction to UMShareAPI, and the
        // test reads the platform, text and target url back from lastShare.
        big.findViewById(R.id.ll_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_weixin).performClick();
        ShareAction share = UMShareAPI.lastShare;
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("我在示例体育下载到了国足主场 的手机壁纸，你也来找找看？", share.getText());
        // The target url must carry the picture's url as the wallname parameter, with at least one
        // more parameter after it.
        assertTrue(share.getTargetUrl().contains("wallname=" + second.getUrl() + "&"));
    }

    @Test
    public void offlineRefreshStopsAFailedPageIsAskedAgainAFailedSaveSaysSo() throws Exception {
        DownPictureActivity activity;
        SwipeRefreshLayout refresh;
        // While networkDown() holds the port, both the setup page load and the forced refresh
        // fail. The wait only passes once the failure has turned the spinner off.
        try (ServerSocket down = networkDown()) {
            activity = Robolectric.buildActivity(DownPictureActivity.class).setup().get();
            refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srfl_search);
            TestUtil.idleUntil(() -> true);
            refresh.setRefreshing(true);
            // The listener is read from SwipeRefreshLayout's private mListener and called
            // directly, because setRefreshing(true) does not notify it.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            TestUtil.idleUntil(() -> !refresh.isRefreshing());
        }
        // Closing the socket in the try block ends the drop loop, and TestUtil.server() brings the
        // API back so the same listener can fill the first page.
        TestUtil.server();
        GridView grid = (GridView) activity.findViewById(R.id.gv_picture);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        TestUtil.idleUntil(() -> count(grid) == 4);
        // The network is down for just one scroll, so only the second page's request fails.
        try (ServerSocket down = networkDown()) {
            scrollToEnd(grid);
            TestUtil.idleUntil(() -> true);
        }
        TestUtil.server();
        // Once the server is back, scrolling again must fetch that same second page. Items 0 and 4
        // are the first entries of pages one and two, so a skipped or repeated page would put a
        // different title at index 4.
        scrollToEnd(grid);
        TestUtil.idleUntil(() -> count(grid) == 8);
        assertEquals("梅西", ((WparpersBean) grid.getAdapter().getItem(0)).getTitle());
        assertEquals("内马尔", ((WparpersBean) grid.getAdapter().getItem(4)).getTitle());

        grid.performItemClick(null, 0, 0);
        BigPictureActivity big = Robolectric.buildActivity(BigPictureActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // User 7 passes the login check, so the click reaches the download itself, which fails
        // while the port drops connections.
        App.setId(7);
        try (ServerSocket down = networkDown()) {
            big.findViewById(R.id.ll_down).performClick();
            TestUtil.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        TestUtil.server();
        // The save-success toast must never have been shown, not just be missing from the latest
        // toast.
        assertFalse(ShadowToast.showedToast("已保存图片至相册"));
    }

    /** Takes the API stand-in off its port and holds the port with a socket that drops each connection, as a lost network does. */
    public static ServerSocket networkDown() throws Exception {
        // The server is started first so that stop() frees the API port for the socket bound
        // below.
        TestUtil.server();
        ApiServer.stop();
        // The socket binds the same port on loopback with a backlog of 50. Callers must close it,
        // which throws in accept() and ends the loop.
        ServerSocket down = new ServerSocket(ApiServer.PORT, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try {
                while (true) {
                    // Each connection is accepted and closed at once, so the app's request fails
                    // fast instead of waiting for a timeout.
                    down.accept().close();
                }
            } catch (IOException e) {
                // closed: TestUtil.server() brings the stand-in back
            }
        }).start();
        return down;
    }

    private static int count(GridView grid) {
        // Returns -1 before an adapter is set, so a wait on a count can never match too early.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    private static void scrollToEnd(GridView grid) {
        // The grid's load-more logic sits in its scroll listener, which the shadow exposes so a
        // scroll can be faked without any layout.
        AbsListView.OnScrollListener l = shadowOf(grid).getOnScrollListener();
        int count = grid.getAdapter().getCount();
        // The listener is told that all count items are visible from position 0, so the last item
        // is on screen, and then that scrolling is idle. After these two calls the next page is
        // requested.
        l.onScroll(grid, 0, count, count);
        l.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
