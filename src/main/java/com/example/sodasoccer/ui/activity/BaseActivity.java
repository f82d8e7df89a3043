/*
 * A template for activities: onCreate runs four setup hooks in a fixed order. The activity itself
 * is the click listener: it finishes on btn_menu and passes every other view to processClick.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.sodasoccer.R;

/**
 * Activity基类：onCreate依次调用initView、initData、setABContent、initListener；
 * btn_menu返回，其它点击交给processClick
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here, so initView is where subclasses set it. The later hooks run after
        // it and can then find its views.
        initView();
        initData();
        setABContent();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void setABContent();

    protected abstract void processClick(View v);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_menu) {
            finish();
        } else {
            processClick(v);
        }
    }

    protected void enterActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
