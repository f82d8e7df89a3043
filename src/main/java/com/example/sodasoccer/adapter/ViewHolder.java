/*
 * Package-level holder for a news row's views: three text views and three images, including
 * comment and type icons.
 */
package com.example.sodasoccer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public TextView tv_title;
    public TextView tv_time;
    public TextView tv_num;
    public ImageView iv_icon;
    public ImageView item_news_iv_comment;  // iv_comment: 评论
    public ImageView iv_type_news;  // iv_flag :新闻类型
}
