/*
 * Copies the four views MainActivity needs from a layout source into its fields, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type, so the layout
 * must already be in place. unbind sets the same four fields back to null, which releases the
 * views.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'");
    target.mainVp = finder.castView(view, R.id.main_vp, "field 'mainVp'");
    view = finder.findRequiredView(source, R.id.main_iv_attention, "field 'mainIvAttention'");
    target.mainIvAttention = finder.castView(view, R.id.main_iv_attention, "field 'mainIvAttention'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.mainVp = null;
    target.mainIvAttention = null;
    target.rbHome = null;
  }
}
