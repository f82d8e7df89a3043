/*
 * Shows one player's web page in a WebView and lets the user share a link to it. onCreate reads
 * playerid, playerName and compid from the launching Intent, puts the name in the title, and loads
 * the player page with the id as a query parameter. It also wires the back button to finish and
 * the share icon to open a popup. Picking an item in that popup reaches itemsOnClick, which
 * chooses a SHARE_MEDIA target by view id and shares text, a link and an image built from
 * playerName and playerId. onResume and onPause bracket the screen for the analytics agent.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class PlayActivity extends Activity {
    private TextView tv;
    private TextView title_tv_middle;
    private ImageButton back;
    private WebView web_match;
    private ImageView iv_share;
    /**
     * A new popup is built on every tap of the share icon, and this field simply points at the
     * latest one.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * playerId and playerName are set once in onCreate and read again later by the share listener.
     * If an extra is absent the field is null, and string concatenation then inserts the text null
     * into titles and links.
     */
    private String playerId;
    private String playerName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match);
        PushAgent.getInstance(this).onAppStart();
        back = (ImageButton) findViewById(R.id.btn_menu);
        tv = (TextView) findViewById(R.id.tv_title);
        web_match = (WebView) findViewById(R.id.web_match);
        iv_share = (ImageView) findViewById(R.id.iv_cllocet);
        playerId = getIntent().getStringExtra("playerid");
        playerName = getIntent().getStringExtra("playerName");
        // compId is read only for the log line at the end of onCreate.
        final String compId = getIntent().getStringExtra("compid");
        tv.setText(playerName);
        iv_share.setImageResource(R.drawable.fenxiang1);
        iv_share.setVisibility(View.VISIBLE);
        // The page address ends with the raw playerId, so a null id gives the literal text null in
        // the query.
        web_match.loadUrl("http://www.matchdata.example/apphtml/applehtml/member.html?playId=" + playerId);
        web_match.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch from the network each time instead of using its
        // cache.
        web_match.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            UMImage image = new UMImage(PlayActivity.this, "http://www.matchdata.example/apphtml/app/images/logo.png");

            @Override
            public void onClick(View v) {
                // itemsOnClick is handed to the popup so its item views report back here. The icon
                // view only supplies the window; placement is bottom centre of that window with
                // zero offsets.
                menuWindow = new SelectPicPopupWindow(PlayActivity.this, itemsOnClick);
                menuWindow.showAtLocation(findViewById(R.id.iv_cllocet), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        Log.e("TAG", "------------" + playerId + "-----" + compId);
    }

    /**
     * Dispatches on the clicked view's id; any id other than the five cases does nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The share image is created once, when this listener field is initialised, and reused for
        // every platform.
        UMImage image = new UMImage(PlayActivity.this, R.drawable.shareimg);
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_weixin:
                    // For WEIXIN and QQ the title is a short prefix plus playerName and the body
                    // is the long sentence. The link appends source=news&device=android to the
                    // player page with playerId.
                    ShareUtils.customShare(PlayActivity.this, SHARE_MEDIA.WEIXIN, "搜达足球：" + playerName, "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android", image);
                    break;
                case R.id.share_pengyouquan:
                    // For WEIXIN_CIRCLE and QZONE the long sentence is used as both title and
                    // body.
                    ShareUtils.customShare(PlayActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android", image);
                    break;
                case R.id.share_weibo:
                    // SINA uses ShareAction directly, and it is the only case that attaches
                    // umShareListener. Here the link is appended inside both the text and the
                    // title rather than passed separately.
                    new ShareAction(PlayActivity.this).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText("搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!" + "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android")
                            .withTitle("搜达足球客户端" + "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android")
                            .withMedia(image)
                            .share();
                    break;
                case R.id.share_qq:
                    ShareUtils.customShare(PlayActivity.this, SHARE_MEDIA.QQ, "搜达足球：" + playerName, "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android", image);
                    break;
                case R.id.share_qqzone:
                    ShareUtils.customShare(PlayActivity.this, SHARE_MEDIA.QZONE, "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!", "http://www.matchdata.example/apphtml/app/member.html?playId=" + playerId + "&source=news&device=android", image);
                    break;
            }
        }
    };

    /**
     * onResult toasts the platform name and then records the share via
     * ShareUtils.statisticsShareCount with playerId; onError and onCancel only toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PlayActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
            ShareUtils.statisticsShareCount(playerId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PlayActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PlayActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The page span sits inside the session span: onPageStart comes after onResume, and
        // onPageEnd comes before onPause. The same page name must be used in both calls.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("playActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("playActivity");
        MobclickAgent.onPause(this);
    }
}
