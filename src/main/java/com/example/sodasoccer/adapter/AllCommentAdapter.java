package com.example.sodasoccer.adapter;

import android.app.Activity;

import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.holder.AllCommentHolder;
import com.example.sodasoccer.holder.BaseHolder;

import java.util.List;

public class AllCommentAdapter extends BasicAdapter<CommentsBean> {

    private int id;
    private Activity activity;

    public AllCommentAdapter(List<CommentsBean> dataList, int id, Activity activity) {
        super(dataList);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public BaseHolder<CommentsBean> getHolder(int position) {
        // Every row gets a new AllCommentHolder sharing this adapter's id and activity. The
        // position is not used to choose the holder.
        return new AllCommentHolder(id, this, activity);
    }
}
