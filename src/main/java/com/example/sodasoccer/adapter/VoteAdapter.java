/*
 * Passes vote entries to BasicAdapter's constructor and supplies the per-row holder: each
 * getHolder call returns a new VoteHolder built with that row's position.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.VoteResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.VoteHolder;

import java.util.List;

public class VoteAdapter extends BasicAdapter<VoteResponse.DataBean.MyVoteBean> {
    public VoteAdapter(List<VoteResponse.DataBean.MyVoteBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<VoteResponse.DataBean.MyVoteBean> getHolder(int position) {

        return new VoteHolder(position);
    }
}
