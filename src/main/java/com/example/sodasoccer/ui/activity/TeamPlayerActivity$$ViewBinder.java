/*
 * Copies the views of a TeamPlayerActivity layout into its fields and clears them again, in the
 * shape ButterKnife's ViewBinder interface expects. ButterKnife.bind on the activity leads to
 * bind, which looks up each id on the source through the Finder and stores the view cast to the
 * field's declared type. unbind sets the same twenty fields back to null, so the two methods must
 * change together whenever a field is added or removed.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TeamPlayerActivity$$ViewBinder<T extends TeamPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: a lookup, then a cast. findRequiredView fails when the id is not
   * in the inflated layout, and the quoted description names the field in that failure, so bind
   * can only run after the layout has been set on the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_coush_sine, "field 'ivCoushSine'");
    // castView converts to the type of the assigned field, here an ImageView, so the layout
    // element under this id must be of a matching class.
    target.ivCoushSine = finder.castView(view, R.id.iv_coush_sine, "field 'ivCoushSine'");
    view = finder.findRequiredView(source, R.id.tv_coush, "field 'tvCoush'");
    target.tvCoush = finder.castView(view, R.id.tv_coush, "field 'tvCoush'");
    view = finder.findRequiredView(source, R.id.iv_coush, "field 'ivCoush'");
    target.ivCoush = finder.castView(view, R.id.iv_coush, "field 'ivCoush'");
    view = finder.findRequiredView(source, R.id.tv_coush_name, "field 'tvCoushName'");
    target.tvCoushName = finder.castView(view, R.id.tv_coush_name, "field 'tvCoushName'");
    view = finder.findRequiredView(source, R.id.tv_come, "field 'tvCome'");
    target.tvCome = finder.castView(view, R.id.tv_come, "field 'tvCome'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.gv_menjiang, "field 'gvMenjiang'");
    // The four grid fields receive ChildGridView instances; a layout that puts a different widget
    // class under these ids cannot be cast to that type.
    target.gvMenjiang = finder.castView(view, R.id.gv_menjiang, "field 'gvMenjiang'");
    view = finder.findRequiredView(source, R.id.gv_houwei, "field 'gvHouwei'");
    target.gvHouwei = finder.castView(view, R.id.gv_houwei, "field 'gvHouwei'");
    view = finder.findRequiredView(source, R.id.gv_qianfeng, "field 'gvQianfeng'");
    target.gvQianfeng = finder.castView(view, R.id.gv_qianfeng, "field 'gvQianfeng'");
    view = finder.findRequiredView(source, R.id.gv_qianwei, "field 'gvQianwei'");
    target.gvQianwei = finder.castView(view, R.id.gv_qianwei, "field 'gvQianwei'");
    view = finder.findRequiredView(source, R.id.iv_qianfeng, "field 'ivQianfeng'");
    target.ivQianfeng = finder.castView(view, R.id.iv_qianfeng, "field 'ivQianfeng'");
    view = finder.findRequiredView(source, R.id.tv_qianfeng, "field 'tvQianfeng'");
    target.tvQianfeng = finder.castView(view, R.id.tv_qianfeng, "field 'tvQianfeng'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    // btnMenu is an ImageButton, and the activity attaches its back handler to this reference, so
    // binding has to happen before that listener is set.
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.iv_menjaing, "field 'ivMenjaing'");
    target.ivMenjaing = finder.castView(view, R.id.iv_menjaing, "field 'ivMenjaing'");
    view = finder.findRequiredView(source, R.id.tv_menjiang, "field 'tvMenjiang'");
    target.tvMenjiang = finder.castView(view, R.id.tv_menjiang, "field 'tvMenjiang'");
    view = finder.findRequiredView(source, R.id.iv_houwei, "field 'ivHouwei'");
    target.ivHouwei = finder.castView(view, R.id.iv_houwei, "field 'ivHouwei'");
    view = finder.findRequiredView(source, R.id.tv_qianwei, "field 'tvQianwei'");
    target.tvQianwei = finder.castView(view, R.id.tv_qianwei, "field 'tvQianwei'");
    view = finder.findRequiredView(source, R.id.iv_qianwei, "field 'ivQianwei'");
    target.ivQianwei = finder.castView(view, R.id.iv_qianwei, "field 'ivQianwei'");
    view = finder.findRequiredView(source, R.id.tv_houwei, "field 'tvHouwei'");
    target.tvHouwei = finder.castView(view, R.id.tv_houwei, "field 'tvHouwei'");
  }

  /**
   * Nulls every field bound above, in the same order, so the activity holds no view references
   * after unbinding; any field read after this point is null.
   */
  @Override public void unbind(T target) {
    target.ivCoushSine = null;
    target.tvCoush = null;
    target.ivCoush = null;
    target.tvCoushName = null;
    target.tvCome = null;
    target.tvAge = null;
    target.gvMenjiang = null;
    target.gvHouwei = null;
    target.gvQianfeng = null;
    target.gvQianwei = null;
    target.ivQianfeng = null;
    target.tvQianfeng = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.ivMenjaing = null;
    target.tvMenjiang = null;
    target.ivHouwei = null;
    target.tvQianwei = null;
    target.ivQianwei = null;
    target.tvHouwei = null;
  }
}
