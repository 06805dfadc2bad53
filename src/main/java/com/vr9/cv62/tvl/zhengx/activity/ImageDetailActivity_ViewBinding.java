/*
 * Butter Knife binder for ImageDetailActivity. The constructor finds the four views in source and
 * assigns them to the activity's public fields, failing if any id is missing or has the wrong
 * type. unbind sets those fields to null and clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.vr9.cv62.tvl.zhengx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    public ImageDetailActivity target;

    @UiThread
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
        this.target = target;

        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the guard above rejects any later call.
        this.target = null;

        target.cl_top = null;
        target.tv_title = null;
        target.mRecyclerView = null;
        target.ban_click = null;
    }
}
