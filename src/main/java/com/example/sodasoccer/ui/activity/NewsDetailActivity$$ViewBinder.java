/*
 * Connects NewsDetailActivity's view fields to the views in its layout for the ButterKnife
 * library, which finds this class by its name when the activity calls ButterKnife.bind(this). bind
 * looks up each id in the source and casts the view to the declared field type. It then stores the
 * view in the matching field on the target. unbind clears the same fields, so the activity stops
 * holding the views.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.ChildListView;

/**
 * The bound type is T extends NewsDetailActivity, so this one class serves the activity and any
 * subclass. It writes the fields directly, which works because those fields have package access
 * and this class is in the same package.
 */
public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the Finder searches, here the activity's content views. bind must run
   * after setContentView; otherwise the lookups find nothing and the first required view fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in the source. The quoted text
    // names the field, so the error says which binding failed. Each pair below repeats this
    // pattern: look up the view, then cast it and assign it.
    view = finder.findRequiredView(source, R.id.news_tv_title, "field 'newsTvTitle'");
    // castView casts the found view to the field's declared type. It fails if the layout has a
    // different widget class under that id, for example a TextView where an ImageView is expected.
    target.newsTvTitle = finder.castView(view, R.id.news_tv_title, "field 'newsTvTitle'");
    view = finder.findRequiredView(source, R.id.news_tv_time, "field 'newsTvTime'");
    target.newsTvTime = finder.castView(view, R.id.news_tv_time, "field 'newsTvTime'");
    view = finder.findRequiredView(source, R.id.news_detail_wv, "field 'newsDetailWv'");
    target.newsDetailWv = finder.castView(view, R.id.news_detail_wv, "field 'newsDetailWv'");
    view = finder.findRequiredView(source, R.id.news_zan_iv, "field 'newsZanIv'");
    target.newsZanIv = finder.castView(view, R.id.news_zan_iv, "field 'newsZanIv'");
    view = finder.findRequiredView(source, R.id.news_rl_zan, "field 'newsRlZan'");
    target.newsRlZan = finder.castView(view, R.id.news_rl_zan, "field 'newsRlZan'");
    view = finder.findRequiredView(source, R.id.news_cai_iv, "field 'newsCaiIv'");
    target.newsCaiIv = finder.castView(view, R.id.news_cai_iv, "field 'newsCaiIv'");
    view = finder.findRequiredView(source, R.id.news_rl_cai, "field 'newsRlCai'");
    target.newsRlCai = finder.castView(view, R.id.news_rl_cai, "field 'newsRlCai'");
    view = finder.findRequiredView(source, R.id.news_label_ll, "field 'newsLabelLl'");
    target.newsLabelLl = finder.castView(view, R.id.news_label_ll, "field 'newsLabelLl'");
    view = finder.findRequiredView(source, R.id.news_ll_recommend, "field 'newsLlRecommend'");
    target.newsLlRecommend = finder.castView(view, R.id.news_ll_recommend, "field 'newsLlRecommend'");
    view = finder.findRequiredView(source, R.id.news_tv_author, "field 'newsTvAuthor'");
    target.newsTvAuthor = finder.castView(view, R.id.news_tv_author, "field 'newsTvAuthor'");
    view = finder.findRequiredView(source, R.id.news_ll_vote, "field 'newsLlVote'");
    target.newsLlVote = finder.castView(view, R.id.news_ll_vote, "field 'newsLlVote'");
    view = finder.findRequiredView(source, R.id.news_tv_praisenum, "field 'newsTvPraisenum'");
    target.newsTvPraisenum = finder.castView(view, R.id.news_tv_praisenum, "field 'newsTvPraisenum'");
    view = finder.findRequiredView(source, R.id.news_tv_stepnum, "field 'newsTvStepnum'");
    target.newsTvStepnum = finder.castView(view, R.id.news_tv_stepnum, "field 'newsTvStepnum'");
    view = finder.findRequiredView(source, R.id.news_et_comment, "field 'newsEtComment'");
    target.newsEtComment = finder.castView(view, R.id.news_et_comment, "field 'newsEtComment'");
    view = finder.findRequiredView(source, R.id.news_iv_commentnum, "field 'newsIvCommentnum'");
    target.newsIvCommentnum = finder.castView(view, R.id.news_iv_commentnum, "field 'newsIvCommentnum'");
    view = finder.findRequiredView(source, R.id.news_iv_collect, "field 'newsIvCollect'");
    target.newsIvCollect = finder.castView(view, R.id.news_iv_collect, "field 'newsIvCollect'");
    view = finder.findRequiredView(source, R.id.news_iv_share, "field 'newsIvShare'");
    target.newsIvShare = finder.castView(view, R.id.news_iv_share, "field 'newsIvShare'");
    view = finder.findRequiredView(source, R.id.newsDetail_ll_share_weixin, "field 'newsDetailLlShareWeixin'");
    target.newsDetailLlShareWeixin = finder.castView(view, R.id.newsDetail_ll_share_weixin, "field 'newsDetailLlShareWeixin'");
    view = finder.findRequiredView(source, R.id.newsDetail_ll_share_pengyouquan, "field 'newsDetailLlSharePengyouquan'");
    target.newsDetailLlSharePengyouquan = finder.castView(view, R.id.newsDetail_ll_share_pengyouquan, "field 'newsDetailLlSharePengyouquan'");
    view = finder.findRequiredView(source, R.id.newsDetail_ll_share_weibo, "field 'newsDetailLlShareWeibo'");
    target.newsDetailLlShareWeibo = finder.castView(view, R.id.newsDetail_ll_share_weibo, "field 'newsDetailLlShareWeibo'");
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tvCommentnum'");
    target.tvCommentnum = finder.castView(view, R.id.tv_commentnum, "field 'tvCommentnum'");
    view = finder.findRequiredView(source, R.id.news_vote_tv_title, "field 'newsVoteTvTitle'");
    target.newsVoteTvTitle = finder.castView(view, R.id.news_vote_tv_title, "field 'newsVoteTvTitle'");
    view = finder.findRequiredView(source, R.id.news_vote_ll_options, "field 'newsVoteLlOptions'");
    target.newsVoteLlOptions = finder.castView(view, R.id.news_vote_ll_options, "field 'newsVoteLlOptions'");
    view = finder.findRequiredView(source, R.id.news_vote_tv_click, "field 'newsVoteTvClick'");
    target.newsVoteTvClick = finder.castView(view, R.id.news_vote_tv_click, "field 'newsVoteTvClick'");
    view = finder.findRequiredView(source, R.id.news_tv_organ, "field 'newsTvOrgan'");
    target.newsTvOrgan = finder.castView(view, R.id.news_tv_organ, "field 'newsTvOrgan'");
    view = finder.findRequiredView(source, R.id.news_lv_commend, "field 'newsLvCommend'");
    target.newsLvCommend = finder.castView(view, R.id.news_lv_commend, "field 'newsLvCommend'");
    view = finder.findRequiredView(source, R.id.news_iv_refresh, "field 'newsIvRefresh'");
    target.newsIvRefresh = finder.castView(view, R.id.news_iv_refresh, "field 'newsIvRefresh'");
    view = finder.findRequiredView(source, R.id.news_rl_netfail, "field 'newsRlNetfail'");
    target.newsRlNetfail = finder.castView(view, R.id.news_rl_netfail, "field 'newsRlNetfail'");
    view = finder.findRequiredView(source, R.id.news_rl_loading, "field 'newsRlLoading'");
    target.newsRlLoading = finder.castView(view, R.id.news_rl_loading, "field 'newsRlLoading'");
    view = finder.findRequiredView(source, R.id.newsDetail_ll_share_qq, "field 'newsDetailLlShareQq'");
    target.newsDetailLlShareQq = finder.castView(view, R.id.newsDetail_ll_share_qq, "field 'newsDetailLlShareQq'");
    view = finder.findRequiredView(source, R.id.newsDetail_ll_share_qqzone, "field 'newsDetailLlShareQqzone'");
    target.newsDetailLlShareQqzone = finder.castView(view, R.id.newsDetail_ll_share_qqzone, "field 'newsDetailLlShareQqzone'");
    // These two ids lack the news prefix the other fields use. They are still required, so the
    // inflated layout must contain both or bind throws.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. A field added to bind
   * needs a matching line here, or the target keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.newsTvTitle = null;
    target.newsTvTime = null;
    target.newsDetailWv = null;
    target.newsZanIv = null;
    target.newsRlZan = null;
    target.newsCaiIv = null;
    target.newsRlCai = null;
    target.newsLabelLl = null;
    target.newsLlRecommend = null;
    target.newsTvAuthor = null;
    target.newsLlVote = null;
    target.newsTvPraisenum = null;
    target.newsTvStepnum = null;
    target.newsEtComment = null;
    target.newsIvCommentnum = null;
    target.newsIvCollect = null;
    target.newsIvShare = null;
    target.newsDetailLlShareWeixin = null;
    target.newsDetailLlSharePengyouquan = null;
    target.newsDetailLlShareWeibo = null;
    target.tvCommentnum = null;
    target.newsVoteTvTitle = null;
    target.newsVoteLlOptions = null;
    target.newsVoteTvClick = null;
    target.newsTvOrgan = null;
    target.newsLvCommend = null;
    target.newsIvRefresh = null;
    target.newsRlNetfail = null;
    target.newsRlLoading = null;
    target.newsDetailLlShareQq = null;
    target.newsDetailLlShareQqzone = null;
    target.tvTitle = null;
    target.btnMenu = null;
  }
}
