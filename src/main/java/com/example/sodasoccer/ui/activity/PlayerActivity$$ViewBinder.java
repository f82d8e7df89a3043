/*
 * Binds PlayerActivity's annotated view fields to the views in its layout and routes four of them
 * to its onClick. bind looks up each id through the finder in the given source, casts the view to
 * the field's type and stores it on the target. For the back button and the three tab labels it
 * also installs a DebouncingOnClickListener that forwards to target.onClick. unbind clears the
 * same nineteen fields, so the target stops referring to the views. bind must run before the
 * activity touches any of these fields.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached right after its view
    // is fetched, before the local is reassigned, so that order must be kept.
    View view;
    // findRequiredView throws if the id is not in the source, and the description string goes into
    // that error message. A layout missing any of these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.title_bt_left, "field 'titleBtLeft' and method 'onClick'");
    // castView casts the view to the field's declared type and reports the description if the cast
    // fails.
    target.titleBtLeft = finder.castView(view, R.id.title_bt_left, "field 'titleBtLeft'");
    // DebouncingOnClickListener ignores further clicks posted in the same frame, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tv_left, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_middle, "field 'titleTvMiddle'");
    target.titleTvMiddle = finder.castView(view, R.id.title_tv_middle, "field 'titleTvMiddle'");
    view = finder.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tv_right, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'tvPlayerName'");
    target.tvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'tvPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_comp_name, "field 'tvCompName'");
    target.tvCompName = finder.castView(view, R.id.tv_comp_name, "field 'tvCompName'");
    view = finder.findRequiredView(source, R.id.tv_player_age, "field 'tvPlayerAge'");
    target.tvPlayerAge = finder.castView(view, R.id.tv_player_age, "field 'tvPlayerAge'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tvHight'");
    target.tvHight = finder.castView(view, R.id.tv_hight, "field 'tvHight'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_weizhi, "field 'tvWeizhi'");
    target.tvWeizhi = finder.castView(view, R.id.tv_weizhi, "field 'tvWeizhi'");
    view = finder.findRequiredView(source, R.id.tv_trends, "field 'tvTrends' and method 'onClick'");
    target.tvTrends = finder.castView(view, R.id.tv_trends, "field 'tvTrends'");
    // All four listeners forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onClick'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onClick'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_trends, "field 'ivTrends'");
    target.ivTrends = finder.castView(view, R.id.iv_trends, "field 'ivTrends'");
    view = finder.findRequiredView(source, R.id.iv_introduction, "field 'ivIntroduction'");
    target.ivIntroduction = finder.castView(view, R.id.iv_introduction, "field 'ivIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_data, "field 'ivData'");
    target.ivData = finder.castView(view, R.id.iv_data, "field 'ivData'");
    view = finder.findRequiredView(source, R.id.rl_hehe, "field 'rlHehe'");
    target.rlHehe = finder.castView(view, R.id.rl_hehe, "field 'rlHehe'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    // The view with id vp must be a ViewPager, since that is the field's type.
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_player, "field 'ivPlayer'");
    target.ivPlayer = finder.castView(view, R.id.iv_player, "field 'ivPlayer'");
  }

  /**
   * After this, every one of these fields on the target is null, so the activity must not read
   * them once unbound.
   */
  @Override public void unbind(T target) {
    target.titleBtLeft = null;
    target.titleTvLeft = null;
    target.titleTvMiddle = null;
    target.titleTvRight = null;
    target.tvPlayerName = null;
    target.tvCompName = null;
    target.tvPlayerAge = null;
    target.tvHight = null;
    target.tvNumber = null;
    target.tvWeizhi = null;
    target.tvTrends = null;
    target.tvIntroduction = null;
    target.tvData = null;
    target.ivTrends = null;
    target.ivIntroduction = null;
    target.ivData = null;
    target.rlHehe = null;
    target.vp = null;
    target.ivPlayer = null;
  }
}
