/*
 * Serves a list of BasePager objects as the pages of a pager adapter.
 */
package com.example.sodasoccer.adapter;

import android.view.ViewGroup;

import com.example.sodasoccer.ui.Pager.BasePager;

import java.util.ArrayList;

/**
 * 主页面PagerAdapter
 */
public class ContentPagerAdapter extends BasePagerAdapter<BasePager> {

    public ContentPagerAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public Object initItem(ViewGroup container, int position) {

        // The pager's root view is added to the container, then initData runs, so a page loads its
        // data each time it is instantiated.
        BasePager pager = list.get(position);
        container.addView(pager.mRootView);

        pager.initData();
        return pager.mRootView;
    }
}
