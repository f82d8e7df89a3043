/*
 * Binds CommentResponse comment beans through BasicAdapter. Every row gets a new CommentHolder
 * built from the user head and user name given to the constructor, and the position plays no part.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.CommentResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.CommentHolder;

import java.util.List;

public class CommentAdapter extends BasicAdapter<CommentResponse.DataBean.CommentsBean> {

    private String userName;
    private String userHead;

    public CommentAdapter(List<CommentResponse.DataBean.CommentsBean> dataList, String userHead, String userName) {
        super(dataList);
        this.userHead = userHead;
        this.userName = userName;
    }

    @Override
    public BaseHolder<CommentResponse.DataBean.CommentsBean> getHolder(int position) {
        return new CommentHolder(userHead, userName);
    }

}
