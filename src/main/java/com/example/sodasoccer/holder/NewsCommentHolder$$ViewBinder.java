/*
 * Wires the views of one news comment row into a NewsCommentHolder and clears them again.
 * ButterKnife.bind(this, view) in the holder leads to bind, which fills eleven fields, and unbind
 * sets the same eleven fields back to null.
 */
package com.example.sodasoccer.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class NewsCommentHolder$$ViewBinder<T extends NewsCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source and throws with the
   * quoted field name when the layout lacks it. castView then converts the view to the field's
   * declared type and throws with that name on a mismatch. A layout missing any of these ids stops
   * the bind at the first missing one, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulls every field that bind set, so the holder no longer holds the row's views. Touching any
   * of these fields afterwards gives a NullPointerException.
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
