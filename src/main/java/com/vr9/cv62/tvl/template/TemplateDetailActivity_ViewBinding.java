/*
 * Looks up five views of TemplateDetailActivity by required id, two of them as ConstraintLayout,
 * and assigns them to its fields; no click listener is bound here. A missing id or a mismatched
 * type throws when the constructor runs, and unbind nulls all five fields once.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of TemplateDetailActivity and clears them on unbind.
 */
public class TemplateDetailActivity_ViewBinding implements Unbinder {
  public TemplateDetailActivity target;

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    // The layout id recycler_view maps to the field mRecyclerView, so renaming either side needs
    // this line to follow.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.csl_image = Utils.findRequiredViewAsType(source, R.id.csl_image, "field 'csl_image'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds target null and throws.
    this.target = null;

    target.cl_top = null;
    target.mRecyclerView = null;
    target.csl_image = null;
    target.tv_title = null;
    target.ban_click = null;
  }
}
