/*
 * Fills tv_title and web_view from source, failing if either is missing or has another type, and
 * sends iv_back clicks through a debouncing listener to target.onViewClicked, which finishes the
 * screen. unbind clears both fields and target, then detaches the listener from the back view kept
 * in viewIvBack; a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of UrlActivity and clears them on unbind.
 */
public class UrlActivity_ViewBinding implements Unbinder {
  public UrlActivity target;
  public View viewIvBack;

  @UiThread
  public UrlActivity_ViewBinding(final UrlActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    // The back view has no field in the activity, so only this binding keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    UrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.web_view = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
