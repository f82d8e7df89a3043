/*
 * Shows a player's statistics page in a WebView. newInstance stores the player and competition ids
 * as fragment arguments, and onCreateView reads them back into the page URL's query string,
 * turning on JavaScript and disabling caching.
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

public class DataFragment extends Fragment {
	
	private WebView webView;
    private String playerId;
    private String compId;

    /**
     * Create the fragment through this factory, because onCreateView reads both ids from the
     * arguments and getArguments() is null otherwise.
     */
    public static DataFragment newInstance(String playerId, String compId) {
        DataFragment fragment = new DataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("compId", compId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_data, container,false);
        webView=(WebView) v.findViewById(R.id.web_data);
        playerId = getArguments().getString("playerId");
        compId = getArguments().getString("compId");
        webView.loadUrl("http://www.football-app.example/apphtml/applehtml/member_data.html?playId="+playerId+"&compId="+compId);
        webView.getSettings().setJavaScriptEnabled(true); 
        // LOAD_NO_CACHE makes each view of the fragment fetch the page fresh from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        return v;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	//友盟页面统计
    	MobclickAgent.onPageStart("dataFragment"); //统计页面
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	//友盟页面统计
    	MobclickAgent.onPageEnd("dataFragment"); 
    }
}
