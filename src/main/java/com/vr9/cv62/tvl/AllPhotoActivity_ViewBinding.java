/*
 * Binds AllPhotoActivity to its layout: the constructor looks up eleven views for the activity's
 * fields and attaches a debouncing click listener to five views, each passing the tapped view to
 * the single onViewClicked. The five clickable views are kept here so unbind can remove their
 * listeners. unbind nulls every field and listener reference and throws IllegalStateException if
 * called a second time.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllPhotoActivity_ViewBinding implements Unbinder {
  public AllPhotoActivity target;

  public View viewTvCamera;

  public View viewIvAllCancel;

  public View viewTvGetTitle;

  public View viewIvAllCancelTwo;

  public View viewIvGetTitle;

  @UiThread
  public AllPhotoActivity_ViewBinding(final AllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // tv_camera is a field and a click source, so it is looked up once with findRequiredView and
    // then cast; the description string names both uses for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    viewTvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_cancel, "field 'iv_all_cancel' and method 'onViewClicked'");
    target.iv_all_cancel = Utils.castView(view, R.id.iv_all_cancel, "field 'iv_all_cancel'", ImageView.class);
    viewIvAllCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_top and cl_photo_test are cast to ImageView, so the layout must supply image views for
    // these ids or the cast fails at bind time.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    viewTvGetTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_photo_test = Utils.findRequiredViewAsType(source, R.id.cl_photo_test, "field 'cl_photo_test'", ImageView.class);
    target.fl_banner_ad = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'fl_banner_ad'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two' and method 'onViewClicked'");
    target.iv_all_cancel_two = Utils.castView(view, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two'", ImageView.class);
    viewIvAllCancelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sky_tips = Utils.findRequiredViewAsType(source, R.id.tv_sky_tips, "field 'tv_sky_tips'", TextView.class);
    // The banner close icon is bound as a field only; no listener is attached to it here.
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
    target.tv_loading_tips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tv_loading_tips'", TextView.class);
    // iv_get_title is bound only for its click method, so it has no field in the activity, and
    // viewIvGetTitle is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_get_title, "method 'onViewClicked'");
    viewIvGetTitle = view;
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
    AllPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_camera = null;
    target.iv_all_cancel = null;
    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;
    target.iv_all_cancel_two = null;
    target.tv_sky_tips = null;
    target.iv_banner_close = null;
    target.tv_loading_tips = null;

    // Each kept view has its listener removed before its reference is dropped, since afterwards
    // nothing is left to reach it by.
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewIvAllCancel.setOnClickListener(null);
    viewIvAllCancel = null;
    viewTvGetTitle.setOnClickListener(null);
    viewTvGetTitle = null;
    viewIvAllCancelTwo.setOnClickListener(null);
    viewIvAllCancelTwo = null;
    viewIvGetTitle.setOnClickListener(null);
    viewIvGetTitle = null;
  }
}
