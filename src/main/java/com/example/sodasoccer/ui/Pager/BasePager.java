/*
 * Base class for the main screen's pages. The constructor inflates a shared layout with a title, a
 * menu button, an icon and a content frame, and subclasses fill the frame in initData. The menu
 * button opens and closes MainActivity's sliding menu unless a subclass replaces its listener.
 */
package com.example.sodasoccer.ui.Pager;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 菜单详情页基类
 */

public class BasePager {
    public FrameLayout fl_container;
    public ImageButton btn_menu;
    public ImageView iv_cllocet;
    public final Activity mActitity;
    public TextView tv_title;
    public final View mRootView;


    /**
     * initView is called from the constructor, so a subclass override runs before that subclass's
     * own field initializers.
     */
    public BasePager(Activity mActitity) {
        super();
        this.mActitity = mActitity;
        //基类对象
        mRootView = initView();
    }

    public View initView() {
        //基类对象
        View view = View.inflate(mActitity, R.layout.base_pager, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        btn_menu = (ImageButton) view.findViewById(R.id.btn_menu);
        iv_cllocet = (ImageView) view.findViewById(R.id.iv_cllocet);
        btn_menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                toggle();
            }
        });

        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);

        return view;
    }

    /**
     * Empty hook; subclasses build their content here, after construction.
     */
    public void initData() {

    }

    private void toggle() {
        // The cast requires the host Activity to be MainActivity; any other Activity throws
        // ClassCastException on the first tap.
        MainActivity mainUI = (MainActivity) mActitity;
        SlidingMenu sm = mainUI.getSlidingMenu();
        //如果开启，则关闭,如果关闭则开启
        sm.toggle();//切换状态
    }
}
