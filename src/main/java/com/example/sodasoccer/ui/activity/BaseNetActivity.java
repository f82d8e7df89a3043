/*
 * A plain Activity that adds a network check, delegating to NetworkState.checkNet.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.example.sodasoccer.utils.NetworkState;

/**
 * 需要判断网络的Activity基类
 */
public class BaseNetActivity extends Activity {

    public boolean isNetworkAvailable(Context context) {
        return NetworkState.checkNet(context);
    }
}
