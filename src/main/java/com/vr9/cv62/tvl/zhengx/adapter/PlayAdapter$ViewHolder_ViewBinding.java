/*
 * Wires a PlayAdapter.ViewHolder's ImageView and its ConstraintLayout container to ids in the row
 * view, and fails at bind time if either is missing or is of another type. unbind clears target
 * before nulling both fields, so a repeated call throws IllegalStateException.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of PlayAdapter.ViewHolder and clears them on unbind.
 */
public class PlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  public PlayAdapter.ViewHolder target;

  @UiThread
  public PlayAdapter$ViewHolder_ViewBinding(final PlayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.csl_main = null;
  }
}
