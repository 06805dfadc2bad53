/*
 * Wires a TabAdapter.ViewHolder's tab TextView, an ImageView and the row's RelativeLayout to ids
 * in the row view. Binding fails at bind time if an id is missing or holds a view of another type.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of TabAdapter.ViewHolder and clears them on unbind.
 */
public class TabAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TabAdapter.ViewHolder target;

  @UiThread
  public TabAdapter$ViewHolder_ViewBinding(final TabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.tv_tab = null;
    target.iv_hot = null;
    target.rtl_main = null;
  }
}
