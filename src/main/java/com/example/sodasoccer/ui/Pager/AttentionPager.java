/*
 * Shows a national-team data site in a WebView inside the BasePager frame, with a share menu in
 * the title bar and a back button that steps back through the pages. Link taps go through
 * GameWebViewClient, which opens news links in NewsDetailActivity and loads every other link
 * itself, pushing it onto historyUrl. The activity's back key and the title-bar button both call
 * goBack, which steps the WebView and historyUrl back together and hides the button once only the
 * home page is left. With nothing left to go back to, goBack turns to a double-press exit. Until
 * initData runs there is no WebView, so goBack goes straight to the exit path.
 */
package com.example.sodasoccer.ui.Pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ShareUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 国足pager
 */
public class AttentionPager extends BasePager implements MainActivity.PressBack {

    private WebView mWebView;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    private SharedPreferences position_sp;
    private SelectPicPopupWindow menuWindow;

    /**
     * The cast requires the host to be MainActivity. Registering here sends the activity's back
     * key to goBack.
     */
    public AttentionPager(Activity mActitity) {
        super(mActitity);
        //监听back键
        MainActivity mainActivity = (MainActivity) mActitity;
        mainActivity.setPressBackListener(AttentionPager.this);
    }

    public void initData() {
        System.out.println("国足初始化了");
        // The WebView is created and starts loading the home page before its layout is added to
        // the frame.
        View view = View.inflate(mActitity, R.layout.activity_attention, null);
        mWebView = (WebView) view.findViewById(R.id.attenttion_wb);
        initWebView();
        fl_container.addView(view);

        tv_title.setText("国足数据库");
        iv_cllocet.setImageResource(R.drawable.fenxiang1);
        iv_cllocet.setVisibility(View.VISIBLE);
        // 为分享按钮设置点击监听事件，弹出分享菜单栏
        iv_cllocet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示窗口
                menuWindow.showAtLocation(
                        mActitity.findViewById(R.id.iv_cllocet),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Maps each share-menu item to a platform, all sharing the same description, link and app
        // logo. The Weibo item passes an empty title, and the QZone item uses the description as
        // its title.
        OnClickListener itemsOnClick = new OnClickListener() {
            UMImage image = ShareUtils.appLogo;

            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_pengyouquan:
                        // 点击了分享菜单
                        ShareUtils.customShare(mActitity, SHARE_MEDIA.WEIXIN_CIRCLE, "搜达足球出品：中国国家队数据库",
                                "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", "http://www.footydb.example/apphtml/cfa/index.html", image);
                        break;
                    case R.id.share_weixin:
                        // 点击了分享菜单
                        ShareUtils.customShare(mActitity, SHARE_MEDIA.WEIXIN, "搜达足球出品：中国国家队数据库",
                                "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", "http://www.footydb.example/apphtml/cfa/index.html", image);
                        break;
                    case R.id.share_weibo:
                        // 点击了分享菜单
                        ShareUtils.customShare(mActitity, SHARE_MEDIA.SINA, "",
                                "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", "http://www.footydb.example/apphtml/cfa/index.html", image);
                        break;
                    case R.id.share_qq:
                        // 点击了分享菜单
                        ShareUtils.customShare(mActitity, SHARE_MEDIA.QQ, "搜达足球出品：中国国家队数据库",
                                "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", "http://www.footydb.example/apphtml/cfa/index.html", image);
                        break;
                    case R.id.share_qqzone:
                        // 点击了分享菜单
                        ShareUtils.customShare(mActitity, SHARE_MEDIA.QZONE, "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了",
                                "在搜达足球查看国足备战动态、名单、数据和对手情报简直太方便了", "http://www.footydb.example/apphtml/cfa/index.html", image);
                        break;
                    default:
                        break;
                }
            }
        };
        // 为分享菜单添加监听事件、以及分享布局
        menuWindow = new SelectPicPopupWindow(mActitity, itemsOnClick);
        // The inherited menu button becomes a back button. It stays hidden until a second page is
        // loaded, and the listener below replaces BasePager's sliding-menu toggle.
        btn_menu.setVisibility(View.INVISIBLE);
        btn_menu.setImageResource(R.drawable.fanhui);
        btn_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(0, null);

            }
        });
    }

    //国足首页
    public String guozuShouye = "http://www.footydb.example/apphtml/cfa/index.html";


    @SuppressLint("NewApi")
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mActitity.setTitle("Loading...");
                // Activity progress runs from 0 to 10000, so WebView progress from 0 to 100 is
                // scaled; for example, 50 becomes 5000.
                mActitity.setProgress(newProgress * 100);

                if (newProgress == 100) {
                    mActitity.setTitle(R.string.app_name);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        //设置webview的监听
        mWebView.setWebViewClient(new GameWebViewClient());
        //打开支持js
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //关闭webivew中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //加载网页
        mWebView.loadUrl(guozuShouye);
        // historyUrl always starts with the home page, so a size of 1 means the home page is
        // showing.
        historyUrl.add(guozuShouye);

    }

    /**
     * webview的监听事件
     */
    class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            int newsId = -1;
            // Links carrying "newsId=<digits>" open NewsDetailActivity instead of loading. The id is
            // the digits after "newsId="; for example, "...?newsId=123&from=app" gives 123.
            Matcher matcher = Pattern.compile("newsId=(\\d+)").matcher(url);
            if (matcher.find()) {
                String substring = matcher.group(1);
                newsId = Integer.parseInt(substring);
                Intent intent = new Intent(mActitity, NewsDetailActivity.class);
                intent.putExtra("newsId", newsId + "");
                mActitity.startActivity(intent);
            } else {
                view.loadUrl(url);
                historyUrl.add(url);
                btn_menu.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("test", "");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("test", errorCode + "");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.e("test", "");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }

    /**
     * URLs loaded so far, kept alongside the WebView's own back list. goBack removes one entry
     * each time the WebView steps back.
     */
    private ArrayList<String> historyUrl = new ArrayList<String>();

    @Override
    public void goBack(int keyCode, KeyEvent event) {
        // Each step back removes the last entry. When one entry is left, the back button is hidden
        // again, matching its state on first load.
        if ((mWebView != null) && mWebView.canGoBack()) {
            mWebView.goBack();
            historyUrl.remove(historyUrl.size() - 1);
            if (historyUrl.size() == 1) {
                btn_menu.setVisibility(View.INVISIBLE);
            }
        } else {
            exit();
        }
    }

    private void exit() {
        // Two presses within 2000 ms exit. For example, a press at t shows the hint, and a press
        // at t+1500 gives 1500, which is not over 2000, so the app exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showToast("再按一次退出搜达足球");
            exitTime = System.currentTimeMillis();
        } else {
            //清除position偏好设置
            position_sp = mActitity.getSharedPreferences("position", mActitity.MODE_PRIVATE);
            // Clears the "position" preferences before the process is killed, using commit so the
            // write finishes first.
            position_sp.edit().clear().commit();

            //友盟刷新缓存
            MobclickAgent.onKillProcess(mActitity);
            //系统退出

            int id = android.os.Process.myPid();
            android.os.Process.killProcess(id);
            //关闭本应用的后台进程
            ActivityManager Mg = (ActivityManager) mActitity.getSystemService(Context.ACTIVITY_SERVICE);
            Mg.killBackgroundProcesses(mActitity.getPackageName());
        }
    }


    /**
     * Shows a short toast naming the platform and whether the share succeeded, failed or was
     * cancelled.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mActitity, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActitity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActitity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
