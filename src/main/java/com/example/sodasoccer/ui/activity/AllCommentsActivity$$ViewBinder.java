/*
 * Binds AllCommentsActivity's list, back button and title views by id into the activity's fields.
 * It routes back-button clicks through a debouncing listener to the activity's no-argument
 * onClick. Unbind clears the fields again.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class AllCommentsActivity$$ViewBinder<T extends AllCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allcomment_lv, "field 'allcommentLv'");
    target.allcommentLv = finder.castView(view, R.id.allcomment_lv, "field 'allcommentLv'");
    // findRequiredView fails with an error naming the field if the layout lacks this id, so a
    // missing button is caught at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    // DebouncingOnClickListener filters rapid repeat taps, so the activity's finish() runs once
    // per burst of clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulling the fields drops the view references so they can be collected with the old layout.
   */
  @Override public void unbind(T target) {
    target.allcommentLv = null;
    target.btnMenu = null;
    target.tvTitle = null;
  }
}
