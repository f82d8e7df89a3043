/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib, not served): a left menu
 * behind the content, on the support library's DrawerLayout, with the members the app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends DrawerLayout {

    private final FrameLayout mContent;
    private final FrameLayout mMenu;

    public SlidingMenu(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        addView(mContent, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMenu = new FrameLayout(context);
        mMenu.setClickable(true);
        addView(mMenu, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setContent(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }

    public void setMenu(View view) {
        mMenu.removeAllViews();
        mMenu.addView(view);
    }

    /** The part of the content that stays in sight beside the open menu, in pixels. */
    public void setBehindOffset(int offset) {
        mMenu.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - offset;
        mMenu.requestLayout();
    }

    public boolean isMenuShowing() {
        return isDrawerOpen(mMenu);
    }

    public void showMenu() {
        openDrawer(mMenu, false);
    }

    public void showContent() {
        closeDrawer(mMenu, false);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
