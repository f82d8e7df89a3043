/*
 * Backs the praise list with BasicAdapter, creating one PraiseHolder per row.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.PraiseRsponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.PraiseHolder;

import java.util.List;

/**
 * 点赞的适配器
 */

public class PraiseAdapter  extends BasicAdapter<PraiseRsponse.DataBean> {
    public PraiseAdapter(List<PraiseRsponse.DataBean> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<PraiseRsponse.DataBean> getHolder(int position) {
        // Each holder is given its row position when it is created.
        return new PraiseHolder(position);
    }
}
