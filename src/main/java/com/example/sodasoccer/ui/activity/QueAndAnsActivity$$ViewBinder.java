/*
 * Wires QueAndAnsActivity's title text, menu button, web view and share icon fields to views in
 * the layout through ButterKnife's Finder. bind looks up each id with findRequiredView, which
 * throws if the view is absent, and castView converts it to the field's type. The description
 * string passed with each call names the field in any error.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class QueAndAnsActivity$$ViewBinder<T extends QueAndAnsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.queandans_wv, "field 'queandansWv'");
    target.queandansWv = finder.castView(view, R.id.queandans_wv, "field 'queandansWv'");
    view = finder.findRequiredView(source, R.id.iv_cllocet, "field 'ivCllocet'");
    target.ivCllocet = finder.castView(view, R.id.iv_cllocet, "field 'ivCllocet'");
  }

  /**
   * Clears the same four fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnMenu = null;
    target.queandansWv = null;
    target.ivCllocet = null;
  }
}
