/*
 * Adds no behavior to RecyclerView and has only the two-argument constructor used when inflating
 * from XML.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 直播日期条
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
