/*
 * Shows one match's data page in a WebView and lets the user share it. onCreate reads homeName,
 * awayName, matchid and compid from the intent, titles the screen with the team names, loads that
 * match's page and wires the share and back buttons. Both the back key and the back button first
 * step back through WebView history and only then leave. The share popup's listener builds a
 * title, text and link for each platform and hands them to the share helpers. The Weibo path
 * reports to umShareListener, which counts a successful share against matchId.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class MatchActivity extends Activity {

	private ImageButton back;
	private TextView tv;
	private WebView web_match;
	private Context context;
	private SelectPicPopupWindow menuWindow;
	private String homeName;
	private String awayName;
	private String matchId;
	private String compId;
	private ImageView iv_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match);
		PushAgent.getInstance(this).onAppStart();
		back = (ImageButton) findViewById(R.id.btn_menu);
		tv = (TextView) findViewById(R.id.tv_title);
		web_match = (WebView) findViewById(R.id.web_match);
		iv_share = (ImageView)findViewById(R.id.iv_cllocet);
		homeName = getIntent().getStringExtra("homeName");
		awayName = getIntent().getStringExtra("awayName");
		matchId = getIntent().getStringExtra("matchid");
		compId = getIntent().getStringExtra("compid");
		Log.e("TAG", "----------" + matchId + "," + compId);
		// A missing extra is null, which string concatenation shows as "null" in the title.
		tv.setText(homeName + "vs" + awayName);
		// Example: matchid "100" and compid "5" give the query
		// matchId=100&compId=5&compSeason=2016. The season is fixed in the string.
		web_match
				.loadUrl("http://www.match-data.example/apphtml/applehtml/match.html?matchId="
						+ matchId + "&compId=" + compId + "&compSeason=2016");
		web_match.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, clicked links would leave for another app. MatchWebViewClient
		// keeps them in this view.
		web_match.setWebViewClient(new MatchWebViewClient());
		iv_share.setImageResource(R.drawable.fenxiang1);
		iv_share.setVisibility(View.VISIBLE);
		iv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new popup is built on every tap, and each one is wired to itemsOnClick.
				menuWindow = new SelectPicPopupWindow(MatchActivity.this,
						itemsOnClick);
				// 设置layout在PopupWindow中显示的位置
				menuWindow.showAtLocation(
						MatchActivity.this.findViewById(R.id.iv_cllocet),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// goBack ignores both arguments.
				goBack(0, null);
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is intercepted, and only while the WebView has history; otherwise the default
		// handling finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && web_match.canGoBack()) {
			web_match.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unlike onKeyDown, this checks web_match for null. keyCode and event are unused.
	 */
	public void goBack(int keyCode, KeyEvent event) {
		// 当前页面可以退
		if (web_match != null && web_match.canGoBack()) {
			web_match.goBack();
		} else {
			// 否则就结束掉当前activity
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("matchActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("matchActivity");
		MobclickAgent.onPause(this);
	}

	class MatchWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the url here and returning true keeps all navigation inside this WebView.
			view.loadUrl(url);
			return true;// 在当前WebView中打开链接
		}

		// 处理https请求
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// cancel stops loading any page whose certificate check failed, so such pages are not
			// shown.
			handler.cancel();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}


	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		// Created once with the listener and reused by every share target.
		UMImage image = new UMImage(MatchActivity.this, R.drawable.shareimg);
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_weixin:
				// WeChat, QQ and QZone shares go through ShareUtils.customShare with a title,
				// text, link and image. The link points to app/match.html, not the applehtml page
				// loaded above, but uses the same matchId, compId and season.
				ShareUtils.customShare(MatchActivity.this,
						SHARE_MEDIA.WEIXIN, "搜达直播：" + homeName
								+ "VS" + awayName, "搜达足球提供" + homeName
								+ "VS" + awayName + "赛前、赛中和赛后的详细数据,戳进来看吧!",
						"http://www.match-data.example/apphtml/app/match.html?matchId="
								+ matchId + "&compId=" + compId + "&compSeason=2016",
						image);
				break;
			case R.id.share_pengyouquan:
				ShareUtils.customShare(MatchActivity.this,
						SHARE_MEDIA.WEIXIN_CIRCLE, "搜达直播:" + homeName
								+ "VS" + awayName + "的详细比赛数据，戳进来看吧!", "搜达直播:"
								+ homeName + "VS" + awayName + "的详细比赛数据，戳进来看吧!",
						"http://www.match-data.example/apphtml/app/match.html?matchId="
								+ matchId + "&compId=" + compId + "&compSeason=2016",
						image);
				break;
			case R.id.share_weibo:
				  // Weibo gets the link inside both its text and title, and reports success,
				  // failure or cancel to umShareListener.
				  new ShareAction(MatchActivity.this).setPlatform(SHARE_MEDIA.SINA)
	                .setCallback(umShareListener)
	                .withText("搜达足球提供" + homeName
							+ "VS" + awayName + "赛前、赛中和赛后的详细数据,戳进来看吧!http://www.match-data.example/apphtml/app/match.html?matchId="
							+ matchId + "&compId=" + compId + "&compSeason=2016")
	                .withTitle("搜达足球客户端http://www.match-data.example/apphtml/app/match.html?matchId="
								+ matchId + "&compId=" + compId + "&compSeason=2016")
	                .withMedia(image)
	                .share();
				
				break;
			case R.id.share_qq:
				ShareUtils.customShare(MatchActivity.this,
						SHARE_MEDIA.QQ, "搜达直播：" + homeName
								+ "VS" + awayName, "搜达足球提供" + homeName
								+ "VS" + awayName + "赛前、赛中和赛后的详细数据,戳进来看吧!",
						"http://www.match-data.example/apphtml/app/match.html?matchId="
								+ matchId + "&compId=" + compId + "&compSeason=2016",
						image);
				break;
			case R.id.share_qqzone:
				ShareUtils.customShare(MatchActivity.this,
						SHARE_MEDIA.QZONE, "搜达直播：" + homeName
								+ "VS" + awayName + "的详细数据,戳进来看吧!", "搜达直播："
								+ homeName + "VS" + awayName + "的详细数据,戳进来看吧!",
						"http://www.match-data.example/apphtml/app/match.html?matchId="
								+ matchId + "&compId=" + compId + "&compSeason=2016",
								image);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * A successful share shows a toast and records the share for matchId; failure and cancel only
	 * show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
	    @Override
	    public void onResult(SHARE_MEDIA platform) {
	            Toast.makeText(MatchActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
	            ShareUtils.statisticsShareCount(matchId);
	    }

	    @Override
	    public void onError(SHARE_MEDIA platform, Throwable t) {
	            Toast.makeText(MatchActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();

	    }

	    @Override
	    public void onCancel(SHARE_MEDIA platform) {
	            Toast.makeText(MatchActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	    }
	};

}
