/*
 * Opens the page given by the "url" extra in a WebView titled with the "name" extra. JavaScript is
 * on and caching is off. ElevenWebViewClient keeps followed links inside this WebView and refuses
 * pages that report certificate errors. The back button finishes the activity, and Umeng page
 * tracking runs from onResume to onPause.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ToolsElevenActivity extends Activity {
    private String url;
    private String name;
    private WebView web_u11;
    /**
     * 标题与返回键tv_name
     */
    private TextView tv_name;
    private ImageButton iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_eleven);
        PushAgent.getInstance(this).onAppStart();
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        web_u11 = (WebView) findViewById(R.id.web_u11);
        iv_back = (ImageButton) findViewById(R.id.btn_menu);
        tv_name = (TextView) findViewById(R.id.tv_title);
        // A missing "name" extra leaves a null title, and loadUrl receives whatever the "url"
        // extra held.
        tv_name.setText(name);
        web_u11.loadUrl(url);
        WebSettings settings = web_u11.getSettings();
        settings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_u11.setWebViewClient(new ElevenWebViewClient());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsElevenActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("toolsElevenActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("toolsElevenActivity");
        MobclickAgent.onPause(this);
    }

    class ElevenWebViewClient extends WebViewClient {
        /*链接在当前WebView中打开*/
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled by the app, and this loadUrl call is
            // what actually performs it; without it, a clicked link would go nowhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        // 处理https证书错误
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 拒绝无效证书
        }
    }
}
