/*
 * Binds seven views of FaceActivity from source and puts one debouncing listener on each of
 * iv_cancel_water, iv_close and iv_save. All three call target.onViewClicked with the clicked
 * view, and the activity tells them apart by that view. The three click views are kept in this
 * object's fields so that unbind can remove their listeners after clearing the activity's fields
 * and target.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of FaceActivity and clears them on unbind.
 */
public class FaceActivity_ViewBinding implements Unbinder {
  public FaceActivity target;
  public View viewIvClose;
  public View viewIvCancelWater;
  public View viewIvSave;

  @UiThread
  public FaceActivity_ViewBinding(final FaceActivity target, View source) {
    this.target = target;

    View view;
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    // iv_cancel_water is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    // castView raises an error naming the field if the view is not an ImageView.
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    viewIvCancelWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    target.rv_mb = Utils.findRequiredViewAsType(source, R.id.rv_mb, "field 'rv_mb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_test = null;
    target.iv_bg = null;
    target.flRoot = null;
    target.iv_cancel_water = null;
    target.iv_screen = null;
    target.tv_water = null;
    target.rv_mb = null;

    // Removing each listener drops that view's reference, through the anonymous class, to the
    // activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    viewIvCancelWater.setOnClickListener(null);
    viewIvCancelWater = null;

    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
