/*
 * Binds CameraActivity to its layout: the constructor assigns fourteen view fields from source,
 * among them the camera preview container, and attaches a debouncing click listener to six of them
 * (flip, cancel, take, flash, restart and take-over). Each listener passes the tapped view to
 * onViewClicked. Those six views are also stored here so unbind can detach their listeners. unbind
 * nulls all fourteen fields and the six stored views, and a second call throws
 * IllegalStateException because target is then null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cgfay.camera.widget.CameraMeasureFrameLayout;

public class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  public View viewIvCameraFlip;

  public View viewIvCancel;

  public View viewIvCameraTake;

  public View viewIvCameraFlash;

  public View viewTvRestart;

  public View viewIvCameraTakeOver;

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The field name mPreviewLayout does not match the id layout_camera_preview; the description
    // string carries the field name, so a missing-view error names the field.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    // Views that are both fields and click sources are found with findRequiredView and then cast
    // with castView, so one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "field 'iv_camera_flip' and method 'onViewClicked'");
    target.iv_camera_flip = Utils.castView(view, R.id.iv_camera_flip, "field 'iv_camera_flip'", ImageView.class);
    viewIvCameraFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClicked'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take, "field 'iv_camera_take' and method 'onViewClicked'");
    target.iv_camera_take = Utils.castView(view, R.id.iv_camera_take, "field 'iv_camera_take'", ImageView.class);
    viewIvCameraTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_flash, "field 'iv_camera_flash' and method 'onViewClicked'");
    target.iv_camera_flash = Utils.castView(view, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    viewIvCameraFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    // The three ConstraintLayout fields are looked up by type; if the layout gives another class
    // for one of these ids, binding fails here rather than later in the activity.
    target.csl_photo_crop = Utils.findRequiredViewAsType(source, R.id.csl_photo_crop, "field 'csl_photo_crop'", ConstraintLayout.class);
    target.csl_bottom_over = Utils.findRequiredViewAsType(source, R.id.csl_bottom_over, "field 'csl_bottom_over'", ConstraintLayout.class);
    target.csl_bottom_gone = Utils.findRequiredViewAsType(source, R.id.csl_bottom_gone, "field 'csl_bottom_gone'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tv_restart' and method 'onViewClicked'");
    target.tv_restart = Utils.castView(view, R.id.tv_restart, "field 'tv_restart'", TextView.class);
    viewTvRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take_over, "field 'iv_camera_take_over' and method 'onViewClicked'");
    target.iv_camera_take_over = Utils.castView(view, R.id.iv_camera_take_over, "field 'iv_camera_take_over'", ImageView.class);
    viewIvCameraTakeOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_test_mb and iv_face_t are plain fields with no listener, bound after the last clickable
    // view.
    target.iv_test_mb = Utils.findRequiredViewAsType(source, R.id.iv_test_mb, "field 'iv_test_mb'", ImageView.class);
    target.iv_face_t = Utils.findRequiredViewAsType(source, R.id.iv_face_t, "field 'iv_face_t'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call fails at the null check
    // instead of clearing the fields twice.
    this.target = null;

    target.iv_screen = null;
    // Clearing mPreviewLayout and the other fields drops the activity's references to views of the
    // unbound layout.
    target.mPreviewLayout = null;
    target.iv_camera_flip = null;
    target.iv_cancel = null;
    target.iv_camera_take = null;
    target.iv_camera_flash = null;
    target.iv_test = null;
    target.csl_photo_crop = null;
    target.csl_bottom_over = null;
    target.csl_bottom_gone = null;
    target.tv_restart = null;
    target.iv_camera_take_over = null;
    target.iv_test_mb = null;
    target.iv_face_t = null;

    // Each stored clickable view loses its listener, which holds target, before its own reference
    // is cleared.
    viewIvCameraFlip.setOnClickListener(null);
    viewIvCameraFlip = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvCameraTake.setOnClickListener(null);
    viewIvCameraTake = null;
    viewIvCameraFlash.setOnClickListener(null);
    viewIvCameraFlash = null;
    viewTvRestart.setOnClickListener(null);
    viewTvRestart = null;
    viewIvCameraTakeOver.setOnClickListener(null);
    viewIvCameraTakeOver = null;
  }
}
