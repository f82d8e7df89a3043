/*
 * Shows a team's data chart page. The screen reads the team name, team id and competition id
 * extras, titles the screen with the name followed by 数据, and loads a fixed URL with the ids as
 * query parameters, with caching off and JavaScript on. The menu button, wired by ButterKnife to
 * onClick, finishes the screen. onResume and onPause report the page to Umeng analytics as
 * teamDataActivity.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class TeamDataActivity extends Activity {
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.web_data)
    WebView webData;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_data);
        // Must follow setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        Intent intent = getIntent();
        String teamName = intent.getStringExtra("teamName");
        String teamId = intent.getStringExtra("teamid");
        String compId = intent.getStringExtra("compid");
        Log.e("TAG", "------------" + teamId);
        Log.e("TAG", "------------" + compId);
        // A missing teamName extra is null and shows as null数据.
        tvTitle.setText(teamName + "数据");
        // A missing id extra appears as the text null in the query, e.g. teamId=null.
        webData.loadUrl("http://www.app.example/apphtml/app_web_html/data_histogram.html?teamId=" + teamId + "&compId=" + compId);
        webData.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webData.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * ButterKnife calls this through the binder's debouncing listener on btn_menu.
     */
    @OnClick(R.id.btn_menu)
    public void onClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("teamDataActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("teamDataActivity");
        MobclickAgent.onPause(this);
    }
}
