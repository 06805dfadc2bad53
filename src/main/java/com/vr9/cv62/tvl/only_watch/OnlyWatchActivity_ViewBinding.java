/*
 * Binds no fields. It only attaches a debounced listener to tv_use_all that forwards to
 * OnlyWatchActivity.onViewClicked, and that method runs its own isFastClick check on top.
 */
package com.vr9.cv62.tvl.only_watch;

import android.view.View;
import com.vr9.cv62.tvl.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of OnlyWatchActivity and clears them on unbind.
 */
public class OnlyWatchActivity_ViewBinding implements Unbinder {
  public OnlyWatchActivity target;
  public View viewTvUseAll;

  @UiThread
  public OnlyWatchActivity_ViewBinding(final OnlyWatchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_use_all, "method 'onViewClicked'");
    // Held so unbind can detach the listener later.
    viewTvUseAll = view;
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
    OnlyWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching drops the listener's reference to the activity, so the view no longer calls into a
    // finished activity.
    viewTvUseAll.setOnClickListener(null);
    viewTvUseAll = null;
  }
}
