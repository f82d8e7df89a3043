/*
 * Fills the eleven view fields of an AllCommentHolder from a comment row and clears them again.
 * bind looks up each id in the given source and casts the result to the field's declared type.
 * unbind sets the same eleven fields back to null.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * Auto-generated file. Do not modify!
 */
public class AllCommentHolder$$ViewBinder<T extends com.example.sodasoccer.holder.AllCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(this, view) in AllCommentHolder reaches this method with the inflated
   * item_news_comment row as source. Every lookup is required. If an id is absent from the layout,
   * binding stops with an error that names the quoted field, so no field is left silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched once and then cast to the field's type, here ImageView. If the widget
    // in the layout has a different type, castView reports it with the same field description.
    view = finder.findRequiredView(source, R.id.item_iv_icon, "field 'itemIvIcon'");
    target.itemIvIcon = finder.castView(view, R.id.item_iv_icon, "field 'itemIvIcon'");
    view = finder.findRequiredView(source, R.id.item_tv_username, "field 'itemTvUsername'");
    target.itemTvUsername = finder.castView(view, R.id.item_tv_username, "field 'itemTvUsername'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'itemTvTime'");
    target.itemTvTime = finder.castView(view, R.id.item_tv_time, "field 'itemTvTime'");
    view = finder.findRequiredView(source, R.id.item_iv_zan, "field 'itemIvZan'");
    target.itemIvZan = finder.castView(view, R.id.item_iv_zan, "field 'itemIvZan'");
    view = finder.findRequiredView(source, R.id.item_iv_zannum, "field 'itemIvZannum'");
    target.itemIvZannum = finder.castView(view, R.id.item_iv_zannum, "field 'itemIvZannum'");
    view = finder.findRequiredView(source, R.id.item_iv_cai, "field 'itemIvCai'");
    target.itemIvCai = finder.castView(view, R.id.item_iv_cai, "field 'itemIvCai'");
    view = finder.findRequiredView(source, R.id.item_iv_cainum, "field 'itemIvCainum'");
    target.itemIvCainum = finder.castView(view, R.id.item_iv_cainum, "field 'itemIvCainum'");
    view = finder.findRequiredView(source, R.id.item_rl_first, "field 'itemRlFirst'");
    target.itemRlFirst = finder.castView(view, R.id.item_rl_first, "field 'itemRlFirst'");
    view = finder.findRequiredView(source, R.id.item_iv_icon1, "field 'itemIvIcon1'");
    target.itemIvIcon1 = finder.castView(view, R.id.item_iv_icon1, "field 'itemIvIcon1'");
    view = finder.findRequiredView(source, R.id.item_rl_zan, "field 'itemRlZan'");
    target.itemRlZan = finder.castView(view, R.id.item_rl_zan, "field 'itemRlZan'");
    view = finder.findRequiredView(source, R.id.item_rl_cai, "field 'itemRlCai'");
    target.itemRlCai = finder.castView(view, R.id.item_rl_cai, "field 'itemRlCai'");
  }

  /**
   * Only the Java references are dropped. The views, images and click listeners set by
   * AllCommentHolder stay on the row. bindData dereferences these fields, so it must not run after
   * unbind unless bind runs again first.
   */
  @Override public void unbind(T target) {
    target.itemIvIcon = null;
    target.itemTvUsername = null;
    target.itemTvTime = null;
    target.itemIvZan = null;
    target.itemIvZannum = null;
    target.itemIvCai = null;
    target.itemIvCainum = null;
    target.itemRlFirst = null;
    target.itemIvIcon1 = null;
    target.itemRlZan = null;
    target.itemRlCai = null;
  }
}
