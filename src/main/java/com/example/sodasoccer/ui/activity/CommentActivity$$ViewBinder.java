/*
 * Puts the comment screen's views into the fields of a CommentActivity instance, and clears them
 * again. bind looks up each of the six views by resource id in source, casts it to its field's
 * type and stores it. findRequiredView fails with the quoted description when an id is missing
 * from the layout, so every one of these ids must exist there. unbind sets the same six fields
 * back to null.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class CommentActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bt_left, "field 'titleBtLeft'");
    target.titleBtLeft = finder.castView(view, R.id.title_bt_left, "field 'titleBtLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tv_left, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_middle, "field 'titleTvMiddle'");
    target.titleTvMiddle = finder.castView(view, R.id.title_tv_middle, "field 'titleTvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bt_right, "field 'titleBtRight'");
    target.titleBtRight = finder.castView(view, R.id.title_bt_right, "field 'titleBtRight'");
    view = finder.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tv_right, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.comment_et_comment, "field 'commentEtComment'");
    target.commentEtComment = finder.castView(view, R.id.comment_et_comment, "field 'commentEtComment'");
  }

  /**
   * After this runs, every bound field reads null, so the activity must not touch these views
   * again.
   */
  @Override public void unbind(T target) {
    target.titleBtLeft = null;
    target.titleTvLeft = null;
    target.titleTvMiddle = null;
    target.titleBtRight = null;
    target.titleTvRight = null;
    target.commentEtComment = null;
  }
}
