/*
 * Connects TeamActivity's view fields to the views of its inflated layout, and later clears them.
 * bind looks up each id in source through the Finder, casts the view to the field's declared type
 * and assigns it straight into the target. It also hooks btn_menu to the activity's onClick(View).
 * unbind sets every field that bind assigned back to null. TeamActivity.onCreate drives bind
 * through ButterKnife.bind(this), so the fields are usable only after that call. These assignments
 * reach the fields directly, so the names and types here must match TeamActivity's @Bind fields,
 * and those fields cannot be private.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

// Generated code from Butter Knife. Do not modify!
public class TeamActivity$$ViewBinder<T extends TeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source. A layout that drops any of these ids therefore breaks at bind time rather than leaving
   * a null field. The one view local is reused for every lookup, and castView checks the found
   * view against the field's type using the same id and description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are filled in the order they appear here, which is not the declaration order in
    // TeamActivity. Nothing depends on the order, because each lookup is independent of the
    // others.
    view = finder.findRequiredView(source, R.id.tv_data_one, "field 'tvDataOne'");
    target.tvDataOne = finder.castView(view, R.id.tv_data_one, "field 'tvDataOne'");
    view = finder.findRequiredView(source, R.id.tv_team_name_one, "field 'tvTeamNameOne'");
    target.tvTeamNameOne = finder.castView(view, R.id.tv_team_name_one, "field 'tvTeamNameOne'");
    view = finder.findRequiredView(source, R.id.tv_score_one, "field 'tvScoreOne'");
    target.tvScoreOne = finder.castView(view, R.id.tv_score_one, "field 'tvScoreOne'");
    view = finder.findRequiredView(source, R.id.ll_background_one, "field 'llBackgroundOne'");
    // The ll_background_* and view_line* fields are declared as plain View, so the found view is
    // stored without a castView step. Changing such a field to a narrower type would need a cast
    // added here.
    target.llBackgroundOne = view;
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view = finder.findRequiredView(source, R.id.tv_data_two, "field 'tvDataTwo'");
    target.tvDataTwo = finder.castView(view, R.id.tv_data_two, "field 'tvDataTwo'");
    view = finder.findRequiredView(source, R.id.tv_team_name_two, "field 'tvTeamNameTwo'");
    target.tvTeamNameTwo = finder.castView(view, R.id.tv_team_name_two, "field 'tvTeamNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_score_two, "field 'tvScoreTwo'");
    target.tvScoreTwo = finder.castView(view, R.id.tv_score_two, "field 'tvScoreTwo'");
    view = finder.findRequiredView(source, R.id.ll_background_two, "field 'llBackgroundTwo'");
    target.llBackgroundTwo = view;
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.tv_data_three, "field 'tvDataThree'");
    target.tvDataThree = finder.castView(view, R.id.tv_data_three, "field 'tvDataThree'");
    view = finder.findRequiredView(source, R.id.tv_team_name_three, "field 'tvTeamNameThree'");
    target.tvTeamNameThree = finder.castView(view, R.id.tv_team_name_three, "field 'tvTeamNameThree'");
    view = finder.findRequiredView(source, R.id.tv_score_three, "field 'tvScoreThree'");
    target.tvScoreThree = finder.castView(view, R.id.tv_score_three, "field 'tvScoreThree'");
    view = finder.findRequiredView(source, R.id.ll_background_three, "field 'llBackgroundThree'");
    target.llBackgroundThree = view;
    view = finder.findRequiredView(source, R.id.rl_three, "field 'rlThree'");
    target.rlThree = finder.castView(view, R.id.rl_three, "field 'rlThree'");
    view = finder.findRequiredView(source, R.id.tv_data_four, "field 'tvDataFour'");
    target.tvDataFour = finder.castView(view, R.id.tv_data_four, "field 'tvDataFour'");
    view = finder.findRequiredView(source, R.id.tv_team_name_four, "field 'tvTeamNameFour'");
    target.tvTeamNameFour = finder.castView(view, R.id.tv_team_name_four, "field 'tvTeamNameFour'");
    view = finder.findRequiredView(source, R.id.tv_score_four, "field 'tvScoreFour'");
    target.tvScoreFour = finder.castView(view, R.id.tv_score_four, "field 'tvScoreFour'");
    view = finder.findRequiredView(source, R.id.ll_background_four, "field 'llBackgroundFour'");
    target.llBackgroundFour = view;
    view = finder.findRequiredView(source, R.id.rl_four, "field 'rlFour'");
    target.rlFour = finder.castView(view, R.id.rl_four, "field 'rlFour'");
    view = finder.findRequiredView(source, R.id.rl_saicheng, "field 'rlSaicheng'");
    target.rlSaicheng = finder.castView(view, R.id.rl_saicheng, "field 'rlSaicheng'");
    view = finder.findRequiredView(source, R.id.ll_match, "field 'llMatch'");
    target.llMatch = finder.castView(view, R.id.ll_match, "field 'llMatch'");
    view = finder.findRequiredView(source, R.id.iv_team_home_team, "field 'ivTeamHomeTeam'");
    target.ivTeamHomeTeam = finder.castView(view, R.id.iv_team_home_team, "field 'ivTeamHomeTeam'");
    view = finder.findRequiredView(source, R.id.tv_name_home_team, "field 'tvNameHomeTeam'");
    target.tvNameHomeTeam = finder.castView(view, R.id.tv_name_home_team, "field 'tvNameHomeTeam'");
    view = finder.findRequiredView(source, R.id.tv_number_team, "field 'tvNumberTeam'");
    target.tvNumberTeam = finder.castView(view, R.id.tv_number_team, "field 'tvNumberTeam'");
    view = finder.findRequiredView(source, R.id.tv_time_team, "field 'tvTimeTeam'");
    target.tvTimeTeam = finder.castView(view, R.id.tv_time_team, "field 'tvTimeTeam'");
    view = finder.findRequiredView(source, R.id.tv_type_team, "field 'tvTypeTeam'");
    target.tvTypeTeam = finder.castView(view, R.id.tv_type_team, "field 'tvTypeTeam'");
    view = finder.findRequiredView(source, R.id.iv_team_away_team, "field 'ivTeamAwayTeam'");
    target.ivTeamAwayTeam = finder.castView(view, R.id.iv_team_away_team, "field 'ivTeamAwayTeam'");
    view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tv_name_away_team, "field 'tvNameAwayTeam'");
    target.tvNameAwayTeam = finder.castView(view, R.id.tv_name_away_team, "field 'tvNameAwayTeam'");
    view = finder.findRequiredView(source, R.id.ll_match_data, "field 'llMatchData'");
    target.llMatchData = finder.castView(view, R.id.ll_match_data, "field 'llMatchData'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.gv_data, "field 'gvData'");
    target.gvData = finder.castView(view, R.id.gv_data, "field 'gvData'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_new, "field 'llNew'");
    target.llNew = finder.castView(view, R.id.ll_new, "field 'llNew'");
    view = finder.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine3 = view;
    view = finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.lv_news, "field 'lvNews'");
    view = finder.findRequiredView(source, R.id.srl_swip, "field 'srlSwip'");
    target.srlSwip = finder.castView(view, R.id.srl_swip, "field 'srlSwip'");
    view = finder.findRequiredView(source, R.id.tv_paiming, "field 'tvPaiming'");
    target.tvPaiming = finder.castView(view, R.id.tv_paiming, "field 'tvPaiming'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, because this one lookup feeds
    // both. A missing btn_menu id would therefore report both.
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    // The click listener is attached to the found view itself, not to the field. It keeps firing
    // even after unbind nulls btnMenu, for as long as the view lives.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick for a click and filters out rapid repeats, so a
        // quick double tap on the back button does not reach onClick twice in a row.
        @Override public void doClick(
          View p0
        ) {
          // This calls the public onClick(View) overload, which switches on the view id and
          // finishes the activity for btn_menu.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen'");
    target.ivJifen = finder.castView(view, R.id.iv_jifen, "field 'ivJifen'");
    view = finder.findRequiredView(source, R.id.tv_judge, "field 'tvJudge'");
    target.tvJudge = finder.castView(view, R.id.tv_judge, "field 'tvJudge'");
    // sllv is bound here, and TeamActivity.onCreate looks it up again by the same id, so both
    // assignments give the same view.
    view = finder.findRequiredView(source, R.id.sllv, "field 'sllv'");
    target.sllv = finder.castView(view, R.id.sllv, "field 'sllv'");
  }

  /**
   * Only field references are cleared; the views themselves and the btn_menu listener are left as
   * they are. Any activity code that touches these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them, one line per field, so a field added to
    // bind needs a matching line here.
    target.tvDataOne = null;
    target.tvTeamNameOne = null;
    target.tvScoreOne = null;
    target.llBackgroundOne = null;
    target.rlOne = null;
    target.tvDataTwo = null;
    target.tvTeamNameTwo = null;
    target.tvScoreTwo = null;
    target.llBackgroundTwo = null;
    target.rlTwo = null;
    target.tvDataThree = null;
    target.tvTeamNameThree = null;
    target.tvScoreThree = null;
    target.llBackgroundThree = null;
    target.rlThree = null;
    target.tvDataFour = null;
    target.tvTeamNameFour = null;
    target.tvScoreFour = null;
    target.llBackgroundFour = null;
    target.rlFour = null;
    target.rlSaicheng = null;
    target.llMatch = null;
    target.ivTeamHomeTeam = null;
    target.tvNameHomeTeam = null;
    target.tvNumberTeam = null;
    target.tvTimeTeam = null;
    target.tvTypeTeam = null;
    target.ivTeamAwayTeam = null;
    target.ivShoucang = null;
    target.tvNameAwayTeam = null;
    target.llMatchData = null;
    target.viewLine = null;
    target.gvData = null;
    target.viewLine2 = null;
    target.llNew = null;
    target.viewLine3 = null;
    target.lvNews = null;
    target.srlSwip = null;
    target.tvPaiming = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.ivJifen = null;
    target.tvJudge = null;
    target.sllv = null;
  }
}
