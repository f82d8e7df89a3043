/*
 * A vertical list of comment lines, rebuilt from scratch on each setEntities call. Old rows are
 * removed, then one styled Lu_Comment_TextView per entity is added in list order, all sharing the
 * same optional click listener.
 */
package com.example.sodasoccer.ui.widget.PinglunLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 评论内容区：每条 entity 一行 Lu_Comment_TextView
 */
public class Lu_PingLunLayout extends LinearLayout {

    public Lu_PingLunLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEntities(List<Lu_Comment_TextView.Lu_PingLun_info_Entity> entities, OnClickListener listener) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        removeAllViews();
        for (Lu_Comment_TextView.Lu_PingLun_info_Entity entity : entities) {
            Lu_Comment_TextView textView = new Lu_Comment_TextView(getContext());
            textView.setTextColor(0xff333333);
            // The size 15 is in sp, the default unit for this call.
            textView.setTextSize(15);
            textView.setEntity(entity);
            if (listener != null) {
                textView.setOnClickListener(listener);
            }
            addView(textView);
        }
    }
}
