/*
 * Wires the big-picture screen's views into a BigPictureActivity instance. bind looks up each
 * layout id through the finder, casts the view into the matching field, and for three of them
 * attaches a debouncing click listener that forwards to target.onClick. unbind nulls the same
 * fourteen fields, so afterwards the target no longer holds those views. bind must run after the
 * layout is set, because every lookup is required and the finder reports a missing id using the
 * quoted field description.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class BigPictureActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.BigPictureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity binding, source is what the finder searches. The single view local is reused
   * for every lookup, so each listener must be attached before the next findRequiredView
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, so a quick double tap on the menu button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_picture, "field 'ivBigPicture'");
    target.ivBigPicture = finder.castView(view, R.id.iv_big_picture, "field 'ivBigPicture'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClick'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // BigPictureActivity.onCreate later sets its own listener on llShare after binding, and a view
    // keeps only one click listener. As a result, ll_share taps open the share popup instead of
    // reaching onClick through this listener.
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound as fields only, with no click listener attached.
    view = finder.findRequiredView(source, R.id.ll_share2, "field 'llShare2'");
    target.llShare2 = finder.castView(view, R.id.ll_share2, "field 'llShare2'");
    view = finder.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tv_left, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_middle, "field 'titleTvMiddle'");
    target.titleTvMiddle = finder.castView(view, R.id.title_tv_middle, "field 'titleTvMiddle'");
    view = finder.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tv_right, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.rl_tou, "field 'rlTou'");
    target.rlTou = finder.castView(view, R.id.rl_tou, "field 'rlTou'");
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWeixin'");
    target.shareWeixin = finder.castView(view, R.id.share_weixin, "field 'shareWeixin'");
    view = finder.findRequiredView(source, R.id.share_pengyouquan, "field 'sharePengyouquan'");
    target.sharePengyouquan = finder.castView(view, R.id.share_pengyouquan, "field 'sharePengyouquan'");
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq'");
    target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
    view = finder.findRequiredView(source, R.id.share_qqzone, "field 'shareQqzone'");
    target.shareQqzone = finder.castView(view, R.id.share_qqzone, "field 'shareQqzone'");
    view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo'");
    target.shareWeibo = finder.castView(view, R.id.share_weibo, "field 'shareWeibo'");
  }

  /**
   * Must be given the same target that was bound. It only clears the field references and leaves
   * the listeners set on the views.
   */
  @Override public void unbind(T target) {
    target.btnMenu = null;
    target.ivBigPicture = null;
    target.llDown = null;
    target.llShare = null;
    target.llShare2 = null;
    target.titleTvLeft = null;
    target.titleTvMiddle = null;
    target.titleTvRight = null;
    target.rlTou = null;
    target.shareWeixin = null;
    target.sharePengyouquan = null;
    target.shareQq = null;
    target.shareQqzone = null;
    target.shareWeibo = null;
  }
}
