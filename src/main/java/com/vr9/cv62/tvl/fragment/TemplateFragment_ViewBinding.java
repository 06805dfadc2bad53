/*
 * Fills six fields of TemplateFragment from the inflated view and wires iv_setting_template to its
 * onViewClicked through a DebouncingOnClickListener. Each lookup throws if its id is missing or
 * has another type, so the layout and the field types must agree. unbind nulls the fields and
 * detaches the listener, and throws if called a second time.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of TemplateFragment and clears them on unbind.
 */
public class TemplateFragment_ViewBinding implements Unbinder {
  public TemplateFragment target;
  /**
   * Kept only so unbind can remove the click listener; the fragment itself gets no field for this
   * view.
   */
  public View viewIvSettingTemplate;

  @UiThread
  public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field 'viewTag'", View.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_template, "method 'onViewClicked'");
    viewIvSettingTemplate = view;
    // The debouncing wrapper ignores further clicks until the main thread has handled its posted
    // re-enable, so a double tap calls onViewClicked once.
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
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_tab = null;
    target.viewPager = null;
    target.tv_load = null;
    target.cl_top = null;
    target.viewTag = null;
    target.iv_new_update = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewIvSettingTemplate.setOnClickListener(null);
    viewIvSettingTemplate = null;
  }
}
