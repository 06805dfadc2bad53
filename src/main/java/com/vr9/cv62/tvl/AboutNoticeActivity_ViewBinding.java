/*
 * Binds four of AboutNoticeActivity's view fields from source and forwards taps on the back icon
 * to onViewClicked. unbind clears those fields and the back icon's listener, and may run once; a
 * second call throws IllegalStateException.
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

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  public AboutNoticeActivity target;

  public View viewIvBack;

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // iv_back is found once and used both as a field and as the click source; a missing view fails
    // with the description given.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_back = null;
    target.tv_copyright = null;
    target.tv_email_1 = null;

    // The back icon is the only view with a listener, so it is the only view kept for detaching.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
