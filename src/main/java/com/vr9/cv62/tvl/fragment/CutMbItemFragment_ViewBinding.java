/*
 * Assigns rl_mb and tv_tips from the fragment's root view, each through a required lookup that
 * throws when the id is missing or the view has a different class. The fragment's fields hold
 * these views only between this constructor and unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of CutMbItemFragment and clears them on unbind.
 */
public class CutMbItemFragment_ViewBinding implements Unbinder {
  public CutMbItemFragment target;

  @UiThread
  public CutMbItemFragment_ViewBinding(final CutMbItemFragment target, View source) {
    this.target = target;

    target.rl_mb = Utils.findRequiredViewAsType(source, R.id.rl_mb, "field 'rl_mb'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutMbItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind call throw.
    this.target = null;

    target.rl_mb = null;
    target.tv_tips = null;
  }
}
