/*
 * Binds and unbinds the views of ListDetailPager. bind looks up each layout id in source through
 * the finder and stores the cast view in the matching field of target. unbind clears those same
 * fields. Every lookup is optional, so one binder serves both the normal and the cool layouts, and
 * any id missing from the inflated layout leaves its field null.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * The generic parameter lets the same binder fill subclasses of ListDetailPager, since only the
 * fields declared there are touched.
 */
public class ListDetailPager$$ViewBinder<T extends ListDetailPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findOptionalView is given no description, so an absent id yields null instead of an error,
    // and castView passes that null on. This is why binding the normal layout clears every
    // cool-mode field, and the reverse.
    view = finder.findOptionalView(source, R.id.pager_list_bt1, null);
    target.pagerListBt1 = finder.castView(view, R.id.pager_list_bt1, "field 'pagerListBt1'");
    view = finder.findOptionalView(source, R.id.pager_list_bt2, null);
    target.pagerListBt2 = finder.castView(view, R.id.pager_list_bt2, "field 'pagerListBt2'");
    view = finder.findOptionalView(source, R.id.pager_list_bt3, null);
    target.pagerListBt3 = finder.castView(view, R.id.pager_list_bt3, "field 'pagerListBt3'");
    view = finder.findOptionalView(source, R.id.pager_list_bt4, null);
    target.pagerListBt4 = finder.castView(view, R.id.pager_list_bt4, "field 'pagerListBt4'");
    view = finder.findOptionalView(source, R.id.pager_list_bt5, null);
    target.pagerListBt5 = finder.castView(view, R.id.pager_list_bt5, "field 'pagerListBt5'");
    view = finder.findOptionalView(source, R.id.pager_list_bt6, null);
    target.pagerListBt6 = finder.castView(view, R.id.pager_list_bt6, "field 'pagerListBt6'");
    view = finder.findOptionalView(source, R.id.pager_list_gv, null);
    target.pagerListGv = finder.castView(view, R.id.pager_list_gv, "field 'pagerListGv'");
    view = finder.findOptionalView(source, R.id.pager_list_cool_rv, null);
    target.pagerListCoolRv = finder.castView(view, R.id.pager_list_cool_rv, "field 'pagerListCoolRv'");
    view = finder.findOptionalView(source, R.id.pager_list_cool_iv, null);
    target.pagerListCoolIv = finder.castView(view, R.id.pager_list_cool_iv, "field 'pagerListCoolIv'");
    view = finder.findOptionalView(source, R.id.list_cool_iv_left, null);
    target.listCoolIvLeft = finder.castView(view, R.id.list_cool_iv_left, "field 'listCoolIvLeft'");
    view = finder.findOptionalView(source, R.id.list_cool_iv_right, null);
    target.listCoolIvRight = finder.castView(view, R.id.list_cool_iv_right, "field 'listCoolIvRight'");
    view = finder.findOptionalView(source, R.id.pager_list_cool_bg, null);
    target.pagerListCoolBg = finder.castView(view, R.id.pager_list_cool_bg, "field 'pagerListCoolBg'");
    view = finder.findOptionalView(source, R.id.pager_cool_circle_rv, null);
    target.pagerCoolCircleRv = finder.castView(view, R.id.pager_cool_circle_rv, "field 'pagerCoolCircleRv'");
    view = finder.findOptionalView(source, R.id.list_cool_tv_team, null);
    target.listCoolTvTeam = finder.castView(view, R.id.list_cool_tv_team, "field 'listCoolTvTeam'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fourteen fields set in bind so the pager no longer holds views from a discarded
    // layout; listeners on those views are left alone.
    target.pagerListBt1 = null;
    target.pagerListBt2 = null;
    target.pagerListBt3 = null;
    target.pagerListBt4 = null;
    target.pagerListBt5 = null;
    target.pagerListBt6 = null;
    target.pagerListGv = null;
    target.pagerListCoolRv = null;
    target.pagerListCoolIv = null;
    target.listCoolIvLeft = null;
    target.listCoolIvRight = null;
    target.pagerListCoolBg = null;
    target.pagerCoolCircleRv = null;
    target.listCoolTvTeam = null;
  }
}
