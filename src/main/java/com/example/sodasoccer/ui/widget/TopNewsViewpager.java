/*
 * A plain ViewPager subclass that adds nothing beyond the inflation constructor.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 头条轮播图
 */
public class TopNewsViewpager extends ViewPager {

    public TopNewsViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
