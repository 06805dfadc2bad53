/*
 * Connects a MattingActivity to the views of its layout and later lets them go, as a ButterKnife
 * Unbinder. The constructor looks up each required view by id and stores it in the matching
 * activity field. For nine clickable views it also installs a debouncing listener that forwards
 * every click to the activity's single onViewClicked, which must tell the clicks apart by view id.
 * The views that carry listeners are also kept in this object's own fields so that unbind can
 * detach them. The constructor must run on the UI thread once the activity's layout exists, and
 * unbind may be called only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MattingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public MattingActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove those listeners after the
   * activity's own fields have been cleared.
   */
  public View cancelView;

  public View leftView;

  public View rightView;

  public View bottomLeftView;

  public View addPictureView;

  public View customBgView;

  public View cancelWaterView;

  /**
   * iv_close and iv_save get no activity field, so closeButton and saveButton are the only
   * references to them in this binding.
   */
  public View closeButton;

  public View saveButton;

  /**
   * If any listed id is missing from source, or is of another class, Utils throws
   * IllegalStateException naming the field from the description string. The layout must therefore
   * contain every one of these ids.
   */
  @UiThread
  public MattingActivity_ViewBinding(MattingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered here, and then given a listener.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_bg_foreground = Utils.findRequiredViewAsType(source, R.id.iv_bg_foreground, "field 'iv_bg_foreground'", ImageView.class);
    target.ivUserTest = Utils.findRequiredViewAsType(source, R.id.ivUserTest, "field 'ivUserTest'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.cl_picture = Utils.findRequiredViewAsType(source, R.id.cl_picture, "field 'cl_picture'", ConstraintLayout.class);
    target.cl_black_left = Utils.findRequiredViewAsType(source, R.id.cl_black_left, "field 'cl_black_left'", ConstraintLayout.class);
    target.cl_edit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'cl_edit'", ConstraintLayout.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the typed
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.cl_cancel, "field 'cl_cancel' and method 'onViewClicked'");
    target.cl_cancel = Utils.castView(view, R.id.cl_cancel, "field 'cl_cancel'", ConstraintLayout.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives before the shared flag is reset on the
    // main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBLeft, "field 'ivBLeft' and method 'onViewClicked'");
    target.ivBLeft = Utils.castView(view, R.id.ivBLeft, "field 'ivBLeft'", ImageView.class);
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user_picture, "field 'tv_add_user_picture' and method 'onViewClicked'");
    target.tv_add_user_picture = Utils.castView(view, R.id.tv_add_user_picture, "field 'tv_add_user_picture'", ConstraintLayout.class);
    addPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_bg, "field 'tv_custom_bg' and method 'onViewClicked'");
    target.tv_custom_bg = Utils.castView(view, R.id.tv_custom_bg, "field 'tv_custom_bg'", TextView.class);
    customBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBRight and tv_water have no click handler, so they are found directly by type.
    target.ivBRight = Utils.findRequiredViewAsType(source, R.id.ivBRight, "field 'ivBRight'", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    cancelWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // These two views are bound only for their clicks, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every activity field set in the constructor and removes each listener, so the views no
   * longer call back into the activity. this.target is set to null before anything else, so a
   * second call fails at once with IllegalStateException. Subclasses that override this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MattingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_bg = null;
    target.iv_bg_foreground = null;
    target.ivUserTest = null;
    target.flRoot = null;
    target.cl_picture = null;
    target.cl_black_left = null;
    target.cl_edit = null;
    target.cl_cancel = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivBLeft = null;
    target.tv_add_user_picture = null;
    target.tv_custom_bg = null;
    target.ivBRight = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.recyclerview_tab = null;
    target.viewPager = null;

    // Listeners are removed through the stored View references rather than the activity fields.
    // Those fields were just set to null, and close and save never had one.
    cancelView.setOnClickListener(null);
    cancelView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    customBgView.setOnClickListener(null);
    customBgView = null;
    cancelWaterView.setOnClickListener(null);
    cancelWaterView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
