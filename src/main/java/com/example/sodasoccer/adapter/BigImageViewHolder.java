/*
 * Groups the image and text views of one big-image news list row as public fields.
 */
package com.example.sodasoccer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BigImageViewHolder {
    public ImageView iv_big;//大图
    public ImageView iv_type_news;//资讯类型
    public TextView tv_title;//资讯题目
    public TextView tv_num;//观看次数
    public TextView tv_time;//时间
}
