/*
 * A FrameLayout that stacks three children: a centered progress bar, a centered error text, and
 * the caller's content view filling the frame. It shows exactly one of them, chosen by mState.
 * Callers set mState and then call showPage, because changing mState alone changes nothing on
 * screen.
 */
package com.example.sodasoccer.ui.Pager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中、加载失败、加载成功三种页面，设置mState后调用showPage切换
 */
public class LoadingPage extends FrameLayout {

    public enum PageState {
        STATE_LOADING, STATE_ERROR, STATE_SUCCESS
    }

    public PageState mState = PageState.STATE_LOADING;
    private View loadingView;
    private View errorView;
    private View successView;

    public LoadingPage(Context context, View successView) {
        super(context);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView error = new TextView(context);
        error.setText("加载失败，请检查网络");
        errorView = error;
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.successView = successView;
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The page starts in STATE_LOADING, so only the progress bar is visible until the owner
        // switches state.
        showPage();
    }

    public void showPage() {
        // Hidden children are GONE rather than INVISIBLE, so they take no space in the layout.
        loadingView.setVisibility(mState == PageState.STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(mState == PageState.STATE_ERROR ? VISIBLE : GONE);
        successView.setVisibility(mState == PageState.STATE_SUCCESS ? VISIBLE : GONE);
    }
}
