/*
 * Binds PalyDetailActivity's @BindView fields to views found by id in the source view, and clears
 * them in unbind. findRequiredViewAsType fails if an id is missing from the layout or its view is
 * not of the stated class; for example, cl_top must be an ImageView.
 */
package com.vr9.cv62.tvl.zhengx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class PalyDetailActivity_ViewBinding  implements Unbinder {
    public PalyDetailActivity target;

    @UiThread
    public PalyDetailActivity_ViewBinding(PalyDetailActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_tips_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips_tips, "field 'tv_tips_tips'", TextView.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PalyDetailActivity target = this.target;
        // A second unbind throws. The target reference is cleared first, so the binding no longer
        // holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_image = null;
        target.tv_tips = null;
        target.tv_tips_tips = null;
        target.cl_top = null;
    }
}
