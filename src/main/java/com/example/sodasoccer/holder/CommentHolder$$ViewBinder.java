/*
 * Fills the eight view fields of a CommentHolder from an item_left_comment row and clears them
 * again. bind looks up each id in the given source and casts the result to the field's type.
 * unbind sets the same eight fields to null.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * Auto-generated file. Do not modify!
 */
public class CommentHolder$$ViewBinder<T extends com.example.sodasoccer.holder.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * CommentHolder.initHolderView reaches this method through ButterKnife.bind with the inflated
   * row as source. Each lookup is required, so an id missing from the layout stops binding with an
   * error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up once, and the view is then cast to the declared type. A widget of the
    // wrong type is reported with the same field description.
    view = finder.findRequiredView(source, R.id.left_comment_iv_head, "field 'leftCommentIvHead'");
    target.leftCommentIvHead = finder.castView(view, R.id.left_comment_iv_head, "field 'leftCommentIvHead'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_name, "field 'leftCommentTvName'");
    target.leftCommentTvName = finder.castView(view, R.id.left_comment_tv_name, "field 'leftCommentTvName'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_cotent, "field 'leftCommentTvCotent'");
    target.leftCommentTvCotent = finder.castView(view, R.id.left_comment_tv_cotent, "field 'leftCommentTvCotent'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_newstitle, "field 'leftCommentTvNewstitle'");
    target.leftCommentTvNewstitle = finder.castView(view, R.id.left_comment_tv_newstitle, "field 'leftCommentTvNewstitle'");
    view = finder.findRequiredView(source, R.id.left_comment_iv_newsurl, "field 'leftCommentIvNewsurl'");
    target.leftCommentIvNewsurl = finder.castView(view, R.id.left_comment_iv_newsurl, "field 'leftCommentIvNewsurl'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_time, "field 'leftCommentTvTime'");
    target.leftCommentTvTime = finder.castView(view, R.id.left_comment_tv_time, "field 'leftCommentTvTime'");
    view = finder.findRequiredView(source, R.id.item_comment_iv_choose, "field 'itemCommentIvChoose'");
    target.itemCommentIvChoose = finder.castView(view, R.id.item_comment_iv_choose, "field 'itemCommentIvChoose'");
    view = finder.findRequiredView(source, R.id.item_comment_ll_after, "field 'itemCommentLlAfter'");
    target.itemCommentLlAfter = finder.castView(view, R.id.item_comment_ll_after, "field 'itemCommentLlAfter'");
  }

  /**
   * Only the holder's references are cleared, and the row views keep their content. bindData
   * dereferences all of these fields, so it needs a fresh bind after this.
   */
  @Override public void unbind(T target) {
    target.leftCommentIvHead = null;
    target.leftCommentTvName = null;
    target.leftCommentTvCotent = null;
    target.leftCommentTvNewstitle = null;
    target.leftCommentIvNewsurl = null;
    target.leftCommentTvTime = null;
    target.itemCommentIvChoose = null;
    target.itemCommentLlAfter = null;
  }
}
