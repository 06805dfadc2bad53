/*
 * Binds iv_test_mb into TestFragment and routes taps on ll_test_name to onViewClicked. Both views
 * are looked up by required id, so a missing view throws at construction.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of TestFragment and clears them on unbind.
 */
public class TestFragment_ViewBinding implements Unbinder {
  public TestFragment target;
  public View viewLlTestName;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    target.iv_test_mb = Utils.findRequiredViewAsType(source, R.id.iv_test_mb, "field 'iv_test_mb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_test_name, "method 'onViewClicked'");
    // Kept for unbind, which clears the listener so this view stops calling into a released
    // fragment.
    viewLlTestName = view;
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
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.iv_test_mb = null;

    viewLlTestName.setOnClickListener(null);
    viewLlTestName = null;
  }
}
