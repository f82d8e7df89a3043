/*
 * Shows the quiz web page in a WebView with JavaScript enabled and caching off. The page's scripts
 * can reach the user id through a bridge object registered as souda_wenda, and the share icon
 * opens a popup that posts a fixed quiz link to one of five social platforms through ShareUtils.
 * The fields are bound in initView and again in onCreate after super.onCreate. initView, initData,
 * initListener and setABContent override BaseActivity hooks. onResume and onPause report a matched
 * page start and end to Umeng analytics.
 */
package com.example.sodasoccer.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ShareUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QueAndAnsActivity extends BaseActivity{
    /**
     * Compared case-insensitively with each link's host in shouldOverrideUrlLoading to decide
     * whether the link stays inside the WebView.
     */
    private static final String QUIZ_HOST = "www.app.example";
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.queandans_wv)
    WebView queandansWv;
    @Bind(R.id.iv_cllocet)
    ImageView ivCllocet;

    class JsInterface {

        public JsInterface() {

        }

        @JavascriptInterface
        public int userId() {
            // An id of 1 is handled as not logged in: a toast appears and the login screen starts
            // with forComment set. The method still returns 1 to the script at once and does not
            // wait for the login to finish.
            if (App.getId() == 1) {
                ToastUtil.showToast("请先登录");
                Intent intent=new Intent(QueAndAnsActivity.this,LoginActivity.class);
                intent.putExtra("forComment",true);
                startActivity(intent);
            }
            return App.getId();
        }
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_queandans);
        ButterKnife.bind(this);
    }
    @Override
    protected void initData() {
        WebSettings webSettings = queandansWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load fetch from the network rather than the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registered before the first loadUrl, so the start page can already see souda_wenda.
        queandansWv.addJavascriptInterface(new JsInterface(), "souda_wenda");
        queandansWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the quiz site's pages load here, where they can reach souda_wenda; any other
                // link goes to an outside app.
                Uri target = Uri.parse(url);
                if (QUIZ_HOST.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // ACTION_VIEW lets the system choose the handling app. If no app accepts
                        // the URI, the exception is logged and the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("test", "无法打开链接" + url);
                    }
                }
                // true tells the WebView this method handled the navigation in both branches;
                // in-host pages load only through the explicit loadUrl above.
                return true;
            }
        });

        // Start page of the quiz; later pages on the same host go through the client above.
        String url = "http://www.app.example/m/problem/answer1/index.html";
        queandansWv.loadUrl(url);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void initListener() {
            // processClick has a case only for iv_cllocet, so a tap on btnMenu reaches it without
            // any branch there.
            btnMenu.setOnClickListener(this);
            ivCllocet.setOnClickListener(this);

    }
    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.iv_cllocet: showSharePop();   break;
        }

    }
    /**
     * Builds one listener for every share button in the popup. Its fields hold the logo image and
     * share link, and each button id maps to a SHARE_MEDIA target with its own title and text;
     * Weibo and Qzone pass an empty title.
     */
    private void showSharePop() {
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            UMImage image = new UMImage(QueAndAnsActivity.this, "http://www.app.example/m/problem/answer1/img/newlogo.jpg");
            String shareUrl="http://www.app.example/m/problem/answer1/public.html";
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_weixin:
                        ShareUtils.customShare(QueAndAnsActivity.this, SHARE_MEDIA.WEIXIN, "星光体育知识竞答",
                                "我正在参加星光体育国足新帅里皮知识竞答,你也来挑战一下吧!",
                                shareUrl, image);
                        break;
                    case R.id.share_pengyouquan:
                        ShareUtils.customShare(QueAndAnsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                        "我正在参加星光体育里皮有奖知识竞答，你也来挑战吧！","我正在参加星光体育里皮有奖知识竞答，你也来挑战吧！", shareUrl, image);
                        break;
                    case R.id.share_weibo:
                        ShareUtils.customShare(QueAndAnsActivity.this, SHARE_MEDIA.SINA,
                                "","我正在参加星光体育国足新帅里皮知识竞答,你也来挑战一下吧!", shareUrl, image);
                        break;
                    case R.id.share_qq:
                        ShareUtils.customShare(QueAndAnsActivity.this, SHARE_MEDIA.QQ,
                                "星光体育知识竞答","我正在参加星光体育国足新帅里皮知识竞答,你也来挑战一下吧!", shareUrl, image);
                        break;
                    case R.id.share_qqzone:
                        ShareUtils.customShare(QueAndAnsActivity.this, SHARE_MEDIA.QZONE, "",
                                "我正在参加星光体育国足新帅里皮知识竞答,你也来挑战一下吧!", shareUrl, image);
                        break;
                    default:
                        break;
                }
            }
        };
        // A new popup is made on every tap on the share icon; menuWindow keeps only the latest
        // one.
        menuWindow = new SelectPicPopupWindow(QueAndAnsActivity.this, itemsOnClick);
        // The icon view only supplies the window token; with zero offsets,
        // BOTTOM|CENTER_HORIZONTAL places the popup at the bottom center of the screen.
        menuWindow.showAtLocation(findViewById(R.id.iv_cllocet), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    private SelectPicPopupWindow menuWindow;
    @Override
    protected void setABContent() {
        // Sets the bar title and makes the share icon visible with its image.
        tvTitle.setText("知识竞答");
        ivCllocet.setImageResource(R.drawable.fenxiang1);
        ivCllocet.setVisibility(View.VISIBLE);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported before the session pause, mirroring onResume, where the session
        // resume comes before the page start.
        MobclickAgent.onPageEnd("questionsActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("questionsActivity");
        MobclickAgent.onResume(this);
    }
}
