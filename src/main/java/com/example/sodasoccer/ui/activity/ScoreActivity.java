/*
 * Shows a standings page in a WebView. The team id, competition id and competition type extras
 * from the starting intent are appended as query parameters to a fixed URL, and the menu button
 * finishes the screen. onResume and onPause report the page to Umeng analytics as scoreActivity.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ScoreActivity extends Activity {

	private WebView web_score;
	private ImageButton btn_menu;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		// Umeng push agent's app-start hook, called on each creation of this screen.
		PushAgent.getInstance(this).onAppStart();
		web_score = (WebView) findViewById(R.id.web_score);
		btn_menu = (ImageButton) findViewById(R.id.btn_menu);
		tv_title = (TextView) findViewById(R.id.tv_title);
		Intent intent = getIntent();
		// A missing extra is null and appears as the text null in the URL, e.g. teamId=null.
		String teamId = intent.getStringExtra("teamid");
		String compId = intent.getStringExtra("compid");
		String competitionType = intent.getStringExtra("competitionType");
		web_score.loadUrl("http://www.app.example/apphtml/app_web_html/score.html?teamId="+teamId+"&compId="+compId+"&competitionType="+competitionType);
		// Set after loadUrl was called; scripts depend on it.
		web_score.getSettings().setJavaScriptEnabled(true);
		tv_title.setText("积分榜");
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("scoreActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("scoreActivity");
		MobclickAgent.onPause(this);
	}
}
