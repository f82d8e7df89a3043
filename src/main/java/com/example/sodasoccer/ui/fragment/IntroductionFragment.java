/*
 * Shows a player's introduction page in a WebView. The URL is built from the playerId string the
 * caller put in the fragment arguments, with JavaScript on and caching off.
 */
package com.example.sodasoccer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.sodasoccer.R;
import com.umeng.analytics.MobclickAgent;

public class IntroductionFragment extends Fragment {


    private String playerId;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_introduction, container,false);
        // The fragment has no factory, so the code that creates it must call setArguments with a
        // playerId; without arguments getArguments() returns null and this line throws.
        playerId = getArguments().getString("playerId");
        webView = (WebView) v.findViewById(R.id.web_introduction);
        webView.loadUrl("http://www.football-app.example/apphtml/applehtml/member_introduction.html?playId="+playerId);
        webView.getSettings().setJavaScriptEnabled(true); 
        // LOAD_NO_CACHE makes each opening fetch the page fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        return v;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	//友盟页面统计
    	MobclickAgent.onPageStart("introductionFragment"); //统计页面
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	//友盟页面统计
    	MobclickAgent.onPageEnd("introductionFragment"); 
    }

}
