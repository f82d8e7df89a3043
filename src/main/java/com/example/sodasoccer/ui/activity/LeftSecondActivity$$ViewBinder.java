/*
 * Binds six views of LeftSecondActivity. bind looks up each id in source, casts the view to the
 * type of the matching target field and assigns it. unbind sets the same six fields back to null,
 * so the activity no longer references those views.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class LeftSecondActivity$$ViewBinder<T extends LeftSecondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not found in source, and the quoted field name is the
   * text used in that failure. The single view local is reused for each lookup before its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.left_second_lv, "field 'leftSecondLv'");
    target.leftSecondLv = finder.castView(view, R.id.left_second_lv, "field 'leftSecondLv'");
    view = finder.findRequiredView(source, R.id.left_second_iv_delete, "field 'leftSecondIvDelete'");
    target.leftSecondIvDelete = finder.castView(view, R.id.left_second_iv_delete, "field 'leftSecondIvDelete'");
    view = finder.findRequiredView(source, R.id.left_second_ll, "field 'leftSecondLl'");
    target.leftSecondLl = finder.castView(view, R.id.left_second_ll, "field 'leftSecondLl'");
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'btEdit'");
    target.btEdit = finder.castView(view, R.id.bt_edit, "field 'btEdit'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnMenu = null;
    target.leftSecondLv = null;
    target.leftSecondIvDelete = null;
    target.leftSecondLl = null;
    target.btEdit = null;
  }
}
