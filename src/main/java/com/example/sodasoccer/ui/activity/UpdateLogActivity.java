/*
 * Displays the bundled update log, updatelog.html from the app assets, in a WebView with
 * JavaScript on and caching off. It uses the BaseActivity hooks to inflate the layout, set the
 * title text and hide the iv_cllocet icon.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;

public class UpdateLogActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.updatelog);
        WebView webView = (WebView) findViewById(R.id.updatelog_wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("file:///android_asset/updatelog.html");
    }

    @Override
    protected void initData() {
        TextView titleName = (TextView) findViewById(R.id.tv_title);
        ImageView ivCllocet = (ImageView) findViewById(R.id.iv_cllocet);
        ivCllocet.setVisibility(View.INVISIBLE);
        titleName.setText("更新日志");
    }

    @Override
    protected void initListener() {
        // Passing this compiles because BaseActivity is a View.OnClickListener; this class defines
        // no onClick, so the back button click is handled by the one inherited from BaseActivity.
        findViewById(R.id.btn_menu).setOnClickListener(this);
    }

    @Override
    protected void setABContent() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("toolsTurnActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("toolsTurnActivity");
    }
}
