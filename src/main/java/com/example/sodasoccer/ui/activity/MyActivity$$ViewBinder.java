/*
 * Binds MyActivity's views for ButterKnife. bind looks up each view by id in source through the
 * Finder and casts it into the matching activity field. For seven of those views it also installs
 * a debounced click listener that forwards to target.onClick. unbind clears the same fifteen
 * fields so the activity stops holding its views.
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

/**
 * The type parameter lets this binder serve MyActivity or a subclass; it writes the target's
 * fields directly, so those fields cannot be private.
 */
public class MyActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.MyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView uses the view found just before it, so a
    // find and its cast must stay paired.
    View view;
    // findRequiredView fails binding when the id is absent from source; the quoted text names the
    // field and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.my_rl_head, "field 'myRlHead' and method 'onClick'");
    target.myRlHead = finder.castView(view, R.id.my_rl_head, "field 'myRlHead'");
    // The debounced listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views forward to the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rl_name, "field 'myRlName' and method 'onClick'");
    target.myRlName = finder.castView(view, R.id.my_rl_name, "field 'myRlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rl_sex, "field 'myRlSex' and method 'onClick'");
    target.myRlSex = finder.castView(view, R.id.my_rl_sex, "field 'myRlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rl_birthday, "field 'myRlBirthday' and method 'onClick'");
    target.myRlBirthday = finder.castView(view, R.id.my_rl_birthday, "field 'myRlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rl_address, "field 'myRlAddress' and method 'onClick'");
    target.myRlAddress = finder.castView(view, R.id.my_rl_address, "field 'myRlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_iv_quit, "field 'myIvQuit' and method 'onClick'");
    target.myIvQuit = finder.castView(view, R.id.my_iv_quit, "field 'myIvQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to tvTitle the views are bound for display only and get no listener.
    view = finder.findRequiredView(source, R.id.my_iv_head, "field 'myIvHead'");
    target.myIvHead = finder.castView(view, R.id.my_iv_head, "field 'myIvHead'");
    view = finder.findRequiredView(source, R.id.my_tv_name, "field 'myTvName'");
    target.myTvName = finder.castView(view, R.id.my_tv_name, "field 'myTvName'");
    view = finder.findRequiredView(source, R.id.me_tv_sex, "field 'meTvSex'");
    target.meTvSex = finder.castView(view, R.id.me_tv_sex, "field 'meTvSex'");
    view = finder.findRequiredView(source, R.id.my_tv_birthday, "field 'myTvBirthday'");
    target.myTvBirthday = finder.castView(view, R.id.my_tv_birthday, "field 'myTvBirthday'");
    view = finder.findRequiredView(source, R.id.my_tv_address, "field 'myTvAddress'");
    target.myTvAddress = finder.castView(view, R.id.my_tv_address, "field 'myTvAddress'");
    view = finder.findRequiredView(source, R.id.my_tv_left_name, "field 'myTvLeftName'");
    target.myTvLeftName = finder.castView(view, R.id.my_tv_left_name, "field 'myTvLeftName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // MyActivity also looks up contentLayout by id and uses it as the anchor for the photo popup.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * Nulls the same fields that bind set, so the activity drops its view references; the click
   * listeners set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.myRlHead = null;
    target.myRlName = null;
    target.myRlSex = null;
    target.myRlBirthday = null;
    target.myRlAddress = null;
    target.myIvQuit = null;
    target.myIvHead = null;
    target.myTvName = null;
    target.meTvSex = null;
    target.myTvBirthday = null;
    target.myTvAddress = null;
    target.myTvLeftName = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.contentLayout = null;
  }
}
