/*
 * Connects AboutActivity to its layout: the constructor looks up each required view in source,
 * stores three of them in the activity's fields, and gives the back icon and five rows click
 * listeners that all forward to onViewClicked. The clickable views are also kept here so unbind
 * can detach their listeners and clear every reference. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View viewIvAboutBack;

  public View viewRlSettingScore;

  public View viewRlSettingInvited;

  public View viewRlAboutUpdate;

  public View viewRlTestGoogle;

  public View viewRlAboutNotice;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    // The back icon is both a field and a click target, so it is found once and then cast, and the
    // description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "field 'iv_about_back' and method 'onViewClicked'");
    target.iv_about_back = Utils.castView(view, R.id.iv_about_back, "field 'iv_about_back'", ImageView.class);
    viewIvAboutBack = view;
    // The debouncing listener drops further clicks until its re-enable, posted after the accepted
    // click, has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rows are bound only for their click method, so the activity holds no field for them and
    // this class keeps the only references.
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    viewRlSettingScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    viewRlSettingInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    viewRlAboutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    viewRlTestGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    viewRlAboutNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_title_en = null;
    target.iv_about_back = null;

    // Removing the listeners drops their reference to target, so the views can no longer call into
    // the activity after unbinding.
    viewIvAboutBack.setOnClickListener(null);
    viewIvAboutBack = null;
    viewRlSettingScore.setOnClickListener(null);
    viewRlSettingScore = null;
    viewRlSettingInvited.setOnClickListener(null);
    viewRlSettingInvited = null;
    viewRlAboutUpdate.setOnClickListener(null);
    viewRlAboutUpdate = null;
    viewRlTestGoogle.setOnClickListener(null);
    viewRlTestGoogle = null;
    viewRlAboutNotice.setOnClickListener(null);
    viewRlAboutNotice = null;
  }
}
