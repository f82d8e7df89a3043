/*
 * Drives the tools page inside a bare Robolectric activity. Once the grid has an adapter, the test
 * checks the page title and the four cells. It then clicks cells 2, 3 and 0 and reads the intent
 * each click recorded on the host. Last, it starts ToolsElevenActivity with the third intent and
 * checks its title and the URL its WebView loaded. Each open call pops one started activity, so
 * every click must be paired with exactly one read.
 */
package com.example.sodasoccer.ui.Pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.ui.activity.DKVideoActivity;
import com.example.sodasoccer.ui.activity.DownPictureActivity;
import com.example.sodasoccer.ui.activity.ToolsElevenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsPagerTest {

    @Test
    public void toolGridOpensEachTool() throws Exception {
        TestUtil.server();
        // A plain Activity serves as host, and the pager's root view becomes its content so that
        // lookups through mRootView resolve inside a live window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsPager pager = new ToolsPager(host);
        host.setContentView(pager.mRootView);
        // initData runs only after the root is attached, so the grid it fills is already in the
        // host's layout.
        pager.initData();
        assertEquals("工具", pager.tv_title.getText().toString());
        GridView grid = (GridView) pager.mRootView.findViewById(R.id.lv_tools);
        // The adapter arrives after the data loads, so the test waits for it instead of reading
        // the grid straight away.
        TestUtil.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh cell, so the label read
        // here is whatever getView binds for position 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("U11男子", ((TextView) cell.findViewById(R.id.tv_tool)).getText().toString());

        assertEquals(DKVideoActivity.class.getName(), open(host, grid, 2).getComponent().getClassName());
        assertEquals(DownPictureActivity.class.getName(), open(host, grid, 3).getComponent().getClassName());
        Intent intent = open(host, grid, 0);
        assertEquals(ToolsElevenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("U11男子", intent.getStringExtra("name"));

        // The same intent is reused, so the extras the grid click put in ("name", "url") reach the
        // tool, and the loaded URL is compared against that extra.
        ToolsElevenActivity tool = Robolectric.buildActivity(ToolsElevenActivity.class, intent).setup().get();
        assertEquals("U11男子", ((TextView) tool.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) tool.findViewById(R.id.web_u11)).getLastLoadedUrl());
    }

    private static Intent open(Activity host, GridView grid, int position) {
        // The clicked view is null, and the position is passed as both position and id. The
        // shadow's queue then holds the intent the item listener started, or null if none was
        // started.
        grid.performItemClick(null, position, position);
        return shadowOf(host).getNextStartedActivity();
    }
}
