/*
 * Shows a player's coach page in a WebView. The playerName extra becomes the title, and the
 * playerid extra is appended as the playId query parameter of the loaded page. JavaScript is
 * enabled and the cache is bypassed, so the page is fetched from the network each time. The back
 * button finishes the activity, and onResume and onPause report the page to analytics.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 教练界面
 */

public class CoachActivity extends Activity {
    private WebView web_match;
    private ImageButton button;
    private TextView title_tv_middle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        PushAgent.getInstance(this).onAppStart();
        button = (ImageButton)findViewById(R.id.btn_menu);
        web_match = (WebView)findViewById(R.id.web_match);
        title_tv_middle = (TextView)findViewById(R.id.tv_title);
        String playId = getIntent().getStringExtra("playerid");
        String playerName = getIntent().getStringExtra("playerName");
        String compId = getIntent().getStringExtra("compid");
        title_tv_middle.setText(playerName);
        // A missing playerid extra appends the text null to the query.
        web_match.loadUrl("http://www.sportsapp.example/apphtml/applehtml/coach.html?playId="+playId);

        web_match.getSettings().setJavaScriptEnabled(true);
        web_match.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // compid is read only for this log line.
        Log.e("TAG","------------"+playId+"-----"+compId);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("coachActivity"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("coachActivity");
        MobclickAgent.onPause(this);
    }
}
