/*
 * Reuses the single disabled placeholder row of NoDataAdapter and only swaps its text.
 */
package com.example.sodasoccer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 没有评论时评论列表的占位
 */
public class NewsCommentEmptyAdapter extends NoDataAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the parent builds a new TextView on every call.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText("暂无评论，快来抢沙发吧");
        return textView;
    }
}
