/*
 * The About screen sets its title, the app name and the version name from PackageUtils. It closes
 * on the menu button and reports page start and end to Umeng analytics.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.PackageUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们：应用名称与版本
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.about_tv_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_tv_version)).setText("版本 " + PackageUtils.getVersionName());
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so each visit is counted. Both calls
        // must use the same page name.
        MobclickAgent.onPageStart("aboutActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("aboutActivity");
    }
}
