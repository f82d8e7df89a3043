/*
 * Shows a team's information page in a WebView. onCreate reads the team id, competition id and
 * team name from the launching intent, titles the screen with the name, and loads a page URL that
 * carries teamId and compId as query parameters. The back button finishes the activity, and
 * onResume and onPause report page tracking to Umeng.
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

public class TeamMessageActivity extends Activity {

    private TextView title_tv_middle;//标题
    private ImageButton back;//顶部
    private WebView webMessage;//信息内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_message);
        PushAgent.getInstance(this).onAppStart();
        title_tv_middle= (TextView) findViewById(R.id.tv_title);
        back= (ImageButton) findViewById(R.id.btn_menu);
        webMessage= (WebView) findViewById(R.id.web_message);

        // These extras are not checked, so a missing one is concatenated into the title or URL as
        // the text "null".
        final String id=getIntent().getStringExtra("teamid");
        final String compId=getIntent().getStringExtra("compid");
        String teamName = getIntent().getStringExtra("teamName");
        title_tv_middle.setText(teamName+"信息");
        Log.e("TAG","--------------------------"+id);
        Log.e("TAG","--------------------------"+compId);
        webMessage.loadUrl("http://www.team-info.example/apphtml/app_web_html/d_message.html?teamId="+id+"&compId="+compId);

        // Turns off caching and enables JavaScript on the WebView's settings; both calls come
        // after loadUrl.
        webMessage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webMessage.getSettings().setJavaScriptEnabled(true);


        //返回
        back.setOnClickListener(new View.OnClickListener() {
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
        MobclickAgent.onPageStart("teamMessageActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("teamMessageActivity");
        MobclickAgent.onPause(this);
    }

}
