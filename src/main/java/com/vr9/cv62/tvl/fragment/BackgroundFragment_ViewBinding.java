/*
 * Binds the views of a BackgroundFragment layout to that fragment's fields and clears them again.
 * The constructor looks up each view id in the given root view and assigns it, then unbind
 * releases every field so the fragment no longer holds the view tree; unbind may run only once
 * after construction.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.vr9.cv62.tvl.R;

public class BackgroundFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means the bindings were already
     * cleared.
     */
    public BackgroundFragment target;

    @UiThread
    public BackgroundFragment_ViewBinding(BackgroundFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
        target.appbar= Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.iv_main_set = Utils.findRequiredViewAsType(source, R.id.iv_main_set, "field 'iv_main_set'", ImageView.class);
        // Bound as a plain View, so no type check is made.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        BackgroundFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_load = null;
        target.appbar= null;
        target.toolbar = null;
        target.viewPager = null;
        target.recyclerview_tab = null;
        target.tv_title = null;
        target.cl_top = null;
        target.iv_main_set = null;
        target.viewTag = null;
        target.iv_new_update = null;
    }

}
