/*
 * Holds the row views of a news item (three images, a type icon, and the title, count and time
 * texts) so that a recycled row need not look them up again.
 */
package com.example.sodasoccer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MoreImageViewHolder {
    /**
     * 界面控件
     */
    public ImageView item_newsmore_iv1;
    public ImageView item_newsmore_iv2;
    public ImageView item_newsmore_iv3;
    public ImageView iv_type_news;
    public TextView tv_title;
    public TextView tv_num;
    public TextView tv_time;

}
