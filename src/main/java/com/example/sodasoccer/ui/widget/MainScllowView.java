/*
 * A ScrollView that reports every scroll change to one listener and raises a single bottom-reached
 * event per page. Once the bottom is hit, the loading flag blocks further bottom events until the
 * caller calls loadingComponent after loading the next page.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动时回调ScrollListener，滚到底部时回调一次ZdyScrollViewListener，
 * 加载完下一页后调用loadingComponent才会再次回调
 */
public class MainScllowView extends ScrollView {
    private OnZdyScrollViewListener listener;
    private boolean loading;

    public MainScllowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnZdyScrollViewListener(OnZdyScrollViewListener listener) {
        this.listener = listener;
    }

    public void loadingComponent() {
        loading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.ScrollListener();
        View child = getChildAt(0);
        // Bottom test example: with t 900, view height 600 and content height 1500, 900 + 600
        // reaches 1500, so the event fires once.
        if (!loading && child != null && t + getHeight() >= child.getMeasuredHeight()) {
            loading = true;
            listener.ZdyScrollViewListener();
        }
    }

    public interface OnZdyScrollViewListener {
        void ScrollListener();

        void ZdyScrollViewListener();
    }
}
