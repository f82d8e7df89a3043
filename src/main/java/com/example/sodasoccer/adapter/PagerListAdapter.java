/*
 * Backs the match list with BasicAdapter, which asks this class for a PageListHolder for each row.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.PageListHolder;

import java.util.List;

/**
 * 精彩大战的适配器
 */

public class PagerListAdapter extends BasicAdapter<PagerListResponse.TeamlistBean> {
    private List<PagerListResponse.TeamlistBean> list;

    public PagerListAdapter(List<PagerListResponse.TeamlistBean> mList) {
        super(mList);
        this.list = mList;
    }


    @Override
    public BaseHolder<PagerListResponse.TeamlistBean> getHolder(int position) {

        // Every holder receives the whole list rather than a single item, and the position is not
        // passed on.
        return new PageListHolder(list);
    }
}
