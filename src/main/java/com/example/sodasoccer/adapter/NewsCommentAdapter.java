package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.NewsCommentHolder;

import java.util.List;

/**
 * 新闻评论的适配器
 */

public class NewsCommentAdapter extends BasicAdapter<CommentsBean> {
    private int userId;

    public NewsCommentAdapter(List<CommentsBean> mList,int userId) {
        super(mList);
        this.userId=userId;
    }


    @Override
    public BaseHolder<CommentsBean> getHolder(int position) {
        // Every holder gets the same userId and this adapter, whatever the position.
        return new NewsCommentHolder(userId,NewsCommentAdapter.this);
    }


}
