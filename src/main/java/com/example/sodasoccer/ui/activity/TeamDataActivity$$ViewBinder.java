/*
 * Binds TeamDataActivity's web view, title and menu button from the layout through ButterKnife's
 * Finder. Taps on the menu button are routed to target.onClick through a
 * DebouncingOnClickListener, which ignores a repeat click that comes before the first has been
 * handled. findRequiredView throws if any id is missing.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class TeamDataActivity$$ViewBinder<T extends TeamDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_data, "field 'webData'");
    target.webData = finder.castView(view, R.id.web_data, "field 'webData'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the three fields. The click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.webData = null;
    target.tvTitle = null;
    target.btnMenu = null;
  }
}
