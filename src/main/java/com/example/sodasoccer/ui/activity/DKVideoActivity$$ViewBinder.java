/*
 * Connects the fifteen annotated fields of a DKVideoActivity to the views of its layout, and
 * routes clicks to its onClick. bind finds each view by id in source, casts it to the field's type
 * and stores it. For the back button and the four range tabs, bind also attaches a click listener
 * that forwards the clicked view to target.onClick. unbind clears all fifteen fields. Any id
 * missing from the layout makes findRequiredView fail with the quoted description.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class DKVideoActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.DKVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.title_bt_left, "field 'titleBtLeft' and method 'onClick'");
    target.titleBtLeft = finder.castView(view, R.id.title_bt_left, "field 'titleBtLeft'");
    // The listener is attached before view is reassigned by the next lookup; moving this call
    // below the next findRequiredView would put it on the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tv_left, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_middle, "field 'titleTvMiddle'");
    target.titleTvMiddle = finder.castView(view, R.id.title_tv_middle, "field 'titleTvMiddle'");
    view = finder.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tv_right, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.rl_tou, "field 'rlTou'");
    target.rlTou = finder.castView(view, R.id.rl_tou, "field 'rlTou'");
    // The range tabs follow the back button's pattern: each tab is stored in its field and its
    // clicks go to onClick, which picks the ViewPager page from the view's id.
    view = finder.findRequiredView(source, R.id.tv_1_100, "field 'tv1100' and method 'onClick'");
    target.tv1100 = finder.castView(view, R.id.tv_1_100, "field 'tv1100'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_100_200, "field 'tv100200' and method 'onClick'");
    target.tv100200 = finder.castView(view, R.id.tv_100_200, "field 'tv100200'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_200_300, "field 'tv200300' and method 'onClick'");
    target.tv200300 = finder.castView(view, R.id.tv_200_300, "field 'tv200300'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_300_400, "field 'tv300400' and method 'onClick'");
    target.tv300400 = finder.castView(view, R.id.tv_300_400, "field 'tv300400'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views are bound without listeners: the header layout, the four indicator
    // images and the pager.
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.iv_1_100, "field 'iv1100'");
    target.iv1100 = finder.castView(view, R.id.iv_1_100, "field 'iv1100'");
    view = finder.findRequiredView(source, R.id.iv_100_200, "field 'iv100200'");
    target.iv100200 = finder.castView(view, R.id.iv_100_200, "field 'iv100200'");
    view = finder.findRequiredView(source, R.id.iv_200_300, "field 'iv200300'");
    target.iv200300 = finder.castView(view, R.id.iv_200_300, "field 'iv200300'");
    view = finder.findRequiredView(source, R.id.iv_300_400, "field 'iv300400'");
    target.iv300400 = finder.castView(view, R.id.iv_300_400, "field 'iv300400'");
    // vp must be bound here, because DKVideoActivity sets its adapter right after binding.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.titleBtLeft = null;
    target.titleTvLeft = null;
    target.titleTvMiddle = null;
    target.titleTvRight = null;
    target.rlTou = null;
    target.tv1100 = null;
    target.tv100200 = null;
    target.tv200300 = null;
    target.tv300400 = null;
    target.llHead = null;
    target.iv1100 = null;
    target.iv100200 = null;
    target.iv200300 = null;
    target.iv300400 = null;
    target.vp = null;
  }
}
