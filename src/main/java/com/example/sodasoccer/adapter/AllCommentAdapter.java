package com.example.sodasoccer.adapter;

import android.app.Activity;

import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.holder.AllCommentHolder;
import com.example.sodasoccer.holder.BaseHolder;

import java.util.List;

public class AllCommentAdapter extends BasicAdapter<CommentsBean> {

    private int userId;
    private Activity activity;

    public AllCommentAdapter(List<CommentsBean> dataList, int userId, Activity activity) {
        super(dataList);
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public BaseHolder<CommentsBean> getHolder(int position) {
        // Every row gets a new AllCommentHolder sharing this adapter's userId and activity. The
        // position is not used to choose the holder.
        return new AllCommentHolder(userId, this, activity);
    }
}
