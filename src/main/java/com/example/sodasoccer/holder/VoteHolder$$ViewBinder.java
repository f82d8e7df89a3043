/*
 * Assigns the four views of one vote option row (its label, progress bar, remark and vote count)
 * into a VoteHolder, and clears them in unbind. VoteHolder calls bind once per option, so each
 * call overwrites the fields with the next row's views.
 */
package com.example.sodasoccer.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class VoteHolder$$ViewBinder<T extends VoteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_vote_tv_soption, "field 'leftVoteTvSoption'");
    target.leftVoteTvSoption = finder.castView(view, R.id.left_vote_tv_soption, "field 'leftVoteTvSoption'");
    view = finder.findRequiredView(source, R.id.left_vote_pb, "field 'leftVotePb'");
    target.leftVotePb = finder.castView(view, R.id.left_vote_pb, "field 'leftVotePb'");
    view = finder.findRequiredView(source, R.id.left_vote_tv_remark, "field 'leftVoteTvRemark'");
    target.leftVoteTvRemark = finder.castView(view, R.id.left_vote_tv_remark, "field 'leftVoteTvRemark'");
    view = finder.findRequiredView(source, R.id.left_vote_tv_optionnum, "field 'leftVoteTvOptionnum'");
    target.leftVoteTvOptionnum = finder.castView(view, R.id.left_vote_tv_optionnum, "field 'leftVoteTvOptionnum'");
  }

  /**
   * Only these four fields are nulled. The views VoteHolder finds by hand are left untouched.
   */
  @Override public void unbind(T target) {
    target.leftVoteTvSoption = null;
    target.leftVotePb = null;
    target.leftVoteTvRemark = null;
    target.leftVoteTvOptionnum = null;
  }
}
