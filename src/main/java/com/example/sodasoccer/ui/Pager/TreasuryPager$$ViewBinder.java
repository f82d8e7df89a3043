/*
 * Binds a TreasuryPager's annotated view fields to views found by id in a source object, and later
 * releases them. bind looks up each required view and casts it into its field. For the four
 * section buttons it also installs a click listener that forwards to the target's onClick. unbind
 * sets the six fields back to null so the target stops referring to those views.
 */
package com.example.sodasoccer.ui.Pager;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.PinglunLayout.LeftRightListview;

public class TreasuryPager$$ViewBinder<T extends TreasuryPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for buttons also the method, that depends on
    // this id, so a missing view is reported in terms of the target's members.
    view = finder.findRequiredView(source, R.id.match_list_tab, "field 'matchListTab'");
    target.matchListTab = finder.castView(view, R.id.match_list_tab, "field 'matchListTab'");
    view = finder.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onClick'");
    target.tvMatch = finder.castView(view, R.id.tv_match, "field 'tvMatch'");
    // All four listeners capture the same final target, so every section button reaches one
    // onClick, which tells them apart by view id. The debouncing base class drops clicks that come
    // too close together.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen' and method 'onClick'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shoker, "field 'tvShoker' and method 'onClick'");
    target.tvShoker = finder.castView(view, R.id.tv_shoker, "field 'tvShoker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.treasure_lrl, "field 'treasureLrl'");
    target.treasureLrl = finder.castView(view, R.id.treasure_lrl, "field 'treasureLrl'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the target's references; the click listeners stay attached to the views.
    target.matchListTab = null;
    target.tvMatch = null;
    target.tvJifen = null;
    target.tvShoker = null;
    target.tvHelp = null;
    target.treasureLrl = null;
  }
}
