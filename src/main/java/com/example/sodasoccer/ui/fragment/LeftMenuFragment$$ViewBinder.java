/*
 * Connects LeftMenuFragment to nine views in its menu layout. bind looks up each view by id,
 * stores it in the matching fragment field, and routes its clicks to the fragment's single
 * onClick. unbind clears those fields again. bind must run before the fragment reads any of the
 * fields, and unbind must run after the fragment's view is gone.
 */
package com.example.sodasoccer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class LeftMenuFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.LeftMenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view, and finder resolves ids inside it. Each of the nine blocks
   * repeats the same three steps for one id: find the view, cast it into the field, then attach a
   * click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.left_iv_head, "field 'leftIvHead' and method 'onClick'");
    target.leftIvHead = finder.castView(view, R.id.left_iv_head, "field 'leftIvHead'");
    // The debouncing listener drops a click that arrives right after another, so one quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_tv_name, "field 'leftTvName' and method 'onClick'");
    target.leftTvName = finder.castView(view, R.id.left_tv_name, "field 'leftTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll_zan, "field 'leftLlZan' and method 'onClick'");
    target.leftLlZan = finder.castView(view, R.id.left_ll_zan, "field 'leftLlZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll_message, "field 'leftLlMessage' and method 'onClick'");
    target.leftLlMessage = finder.castView(view, R.id.left_ll_message, "field 'leftLlMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll_shoucang, "field 'leftLlShoucang' and method 'onClick'");
    target.leftLlShoucang = finder.castView(view, R.id.left_ll_shoucang, "field 'leftLlShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll_toupiao, "field 'leftLlToupiao' and method 'onClick'");
    target.leftLlToupiao = finder.castView(view, R.id.left_ll_toupiao, "field 'leftLlToupiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll_pinglun, "field 'leftLlPinglun' and method 'onClick'");
    target.leftLlPinglun = finder.castView(view, R.id.left_ll_pinglun, "field 'leftLlPinglun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_rl_share, "field 'leftRlShare' and method 'onClick'");
    target.leftRlShare = finder.castView(view, R.id.left_rl_share, "field 'leftRlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Settings is the last view bound. Every block calls the same target.onClick, which tells the
    // views apart by view.getId().
    view = finder.findRequiredView(source, R.id.left_rl_setting, "field 'leftRlSetting' and method 'onClick'");
    target.leftRlSetting = finder.castView(view, R.id.left_rl_setting, "field 'leftRlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the fragment release the destroyed view tree. After this call, any use
   * of these fields before the next bind would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.leftIvHead = null;
    target.leftTvName = null;
    target.leftLlZan = null;
    target.leftLlMessage = null;
    target.leftLlShoucang = null;
    target.leftLlToupiao = null;
    target.leftLlPinglun = null;
    target.leftRlShare = null;
    target.leftRlSetting = null;
  }
}
