/*
 * Wires SettingActivity's title, menu button, version label and four setting rows to views in the
 * layout through ButterKnife's Finder, and clears them again. findRequiredView throws if an id is
 * missing from the layout. castView converts each view to its field's type, using the same
 * description string to name the field if the cast fails. No click listeners are set here;
 * SettingActivity registers them itself in initListener.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and assigns the cast view, so every field is set when bind
   * returns normally.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.setting_rl_update, "field 'settingRlUpdate'");
    target.settingRlUpdate = finder.castView(view, R.id.setting_rl_update, "field 'settingRlUpdate'");
    view = finder.findRequiredView(source, R.id.setting_rl_about, "field 'settingRlAbout'");
    target.settingRlAbout = finder.castView(view, R.id.setting_rl_about, "field 'settingRlAbout'");
    view = finder.findRequiredView(source, R.id.setting_rl_advice, "field 'settingRlAdvice'");
    target.settingRlAdvice = finder.castView(view, R.id.setting_rl_advice, "field 'settingRlAdvice'");
    view = finder.findRequiredView(source, R.id.setting_tv_version, "field 'settingTvVersion'");
    target.settingTvVersion = finder.castView(view, R.id.setting_tv_version, "field 'settingTvVersion'");
    view = finder.findRequiredView(source, R.id.setting_rl_updatelog, "field 'settingRlUpdatelog'");
    target.settingRlUpdatelog = finder.castView(view, R.id.setting_rl_updatelog, "field 'settingRlUpdatelog'");
  }

  /**
   * Nulls every field bind assigned so the activity keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnMenu = null;
    target.settingRlUpdate = null;
    target.settingRlAbout = null;
    target.settingRlAdvice = null;
    target.settingTvVersion = null;
    target.settingRlUpdatelog = null;
  }
}
