/*
 * ButterKnife view binder for AdviceActivity: bind finds each required view by id in source, casts
 * it into the matching target field, and gives the menu and commit buttons a
 * DebouncingOnClickListener that forwards to target.onClick. findRequiredView fails when an id is
 * missing and names the field in its message. unbind nulls all five fields.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class AdviceActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    // The debouncing listener ignores repeated clicks in quick succession, so one tap yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advice_et_ad, "field 'adviceEtAd'");
    target.adviceEtAd = finder.castView(view, R.id.advice_et_ad, "field 'adviceEtAd'");
    view = finder.findRequiredView(source, R.id.advice_et_num, "field 'adviceEtNum'");
    target.adviceEtNum = finder.castView(view, R.id.advice_et_num, "field 'adviceEtNum'");
    view = finder.findRequiredView(source, R.id.advice_im_commit, "field 'adviceImCommit' and method 'onClick'");
    target.adviceImCommit = finder.castView(view, R.id.advice_im_commit, "field 'adviceImCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.btnMenu = null;
    target.adviceEtAd = null;
    target.adviceEtNum = null;
    target.adviceImCommit = null;
    target.tvTitle = null;
  }
}
