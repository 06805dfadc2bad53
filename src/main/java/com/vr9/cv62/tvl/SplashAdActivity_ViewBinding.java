/*
 * ButterKnife binder for SplashAdActivity. It looks up the container and SplashDirtyView by id in
 * the given view, casts each to its declared type, and fails if either is missing. unbind clears
 * those references.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.View.SplashDirtyView;

public class SplashAdActivity_ViewBinding implements Unbinder {
    public SplashAdActivity target;

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target, View view) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'container'", FrameLayout.class);
        target.splashDirtyView = Utils.findRequiredViewAsType(view, R.id.splashDirtyView, "field 'splashDirtyView'", SplashDirtyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashAdActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.splashDirtyView = null;
    }
}
