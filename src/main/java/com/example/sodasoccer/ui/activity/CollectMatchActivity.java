/*
 * Sets up the collected-matches layout, finds its list view and, on creation, requests the current
 * time from Constants.CURRENT_TIME. The response comes back to this activity as listener with
 * request code 6, but both callbacks are empty, so neither a result nor an error changes the
 * screen. parentList and childList are never filled.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CurrentTimeResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectMatchActivity extends Activity implements HttpLoader.ResponseListener{


    private ListView lv_parent;
    private ArrayList<HashMap<String, Object>> parentList;
    private ArrayList<HashMap<String, Object>> childList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_match);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();

        // 6 is the request code handed back to the listener callbacks, and CurrentTimeResponse is
        // the class the reply is parsed into.
        HttpLoader.get(Constants.CURRENT_TIME, null, CurrentTimeResponse.class, 6, this);

    }

    private void initView(){
        lv_parent = (ListView)findViewById(R.id.lv_parent);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * Analytics page tracking under the name collectActivity, ended in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("collectActivity"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("collectActivity");
        MobclickAgent.onPause(this);
    }
}
