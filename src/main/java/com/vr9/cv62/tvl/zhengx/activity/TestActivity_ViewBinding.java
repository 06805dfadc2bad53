/*
 * Binds TestActivity's single flt_ad field to the FrameLayout with that id in the source view, and
 * nulls it again in unbind. findRequiredViewAsType fails if the id is missing or the view is not a
 * FrameLayout.
 */
package com.vr9.cv62.tvl.zhengx.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestActivity target = this.target;
        // Calling unbind twice throws; the target is dropped before its field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flt_ad = null;
    }
}
