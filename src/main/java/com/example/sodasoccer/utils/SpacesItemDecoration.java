/*
 * Adds a fixed 2-pixel gap on the left and right of each RecyclerView item, so neighbouring items
 * end up 4 pixels apart.
 */
package com.example.sodasoccer.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACE = 2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = SPACE;
        outRect.right = SPACE;
    }
}
