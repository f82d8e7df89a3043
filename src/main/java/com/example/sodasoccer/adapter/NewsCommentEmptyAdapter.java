package com.example.sodasoccer.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 没有评论时评论列表的占位
 */
public class NewsCommentEmptyAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setText("暂无评论，快来抢沙发吧");
        textView.setTextColor(0xff999999);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 40, 0, 40);
        return textView;
    }
}
