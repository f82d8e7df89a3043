/*
 * Shows a team's transfer page in a WebView. The team id, competition id and team name come from
 * the launching intent, and the title is the team name followed by "转会". The page address carries
 * compId and teamId as query parameters. The back button finishes the activity, and Umeng page
 * tracking runs from onResume to onPause.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class TeamTurnActivity extends Activity {

    private WebView webTurn;
    /**
     * 返回Btn与标题
     */
    private ImageButton back;
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_turn);
        PushAgent.getInstance(this).onAppStart();
        tv_title = (TextView) findViewById(R.id.tv_title);
        back = (ImageButton) findViewById(R.id.btn_menu);
        webTurn = (WebView) findViewById(R.id.web_turn);
        String teamId = getIntent().getStringExtra("teamid");
        String compId = getIntent().getStringExtra("compid");
        String teamName = getIntent().getStringExtra("teamName");
        // If the "teamName" extra is missing, string concatenation makes the title "null转会";
        // missing ids likewise become the text "null" in the query string.
        tv_title.setText(teamName + "转会");
        Log.e("TAG","--------------------------" + teamId);
        Log.e("TAG","--------------------------" + compId);
        webTurn.loadUrl("http://www.club.example/apphtml/app_web_html/d_transfer.html?compId=" + compId
                + "&teamId=" + teamId);
        webTurn.getSettings().setJavaScriptEnabled(true);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamTurnActivity.this.finish();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(TeamTurnActivity.this);
        // The name must be the same string as in onPageEnd so that Umeng pairs the two calls.
        MobclickAgent.onPageStart("teamTurnActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("teamTurnActivity");
        MobclickAgent.onPause(TeamTurnActivity.this);
    }
}
