/*
 * Binds PhotoFramesFragment's badge views and routes clicks on its five buttons to its
 * onViewClicked. The constructor keeps each clickable view in a field so unbind can remove its
 * listener; unbind then clears the target's fields and these references, and may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class PhotoFramesFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind throws.
     */
    public PhotoFramesFragment target;

    public View viewSetting;
    public View viewExquisite;
    public View viewRetro;
    public View viewLightLuxury;
    public View viewLuxury;

    @UiThread
    public PhotoFramesFragment_ViewBinding(final PhotoFramesFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent, naming the field or method in the message.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);

        View view;
        // The same local is reused for each button; only the field copy survives for unbind.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewSetting = view;
        // DebouncingOnClickListener drops clicks that come too soon after the previous one;
        // doClick passes the tapped view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exquisite, "method 'onViewClicked'");
        viewExquisite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retro, "method 'onViewClicked'");
        viewRetro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_light_luxury, "method 'onViewClicked'");
        viewLightLuxury = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_luxury, "method 'onViewClicked'");
        viewLuxury = view;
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
        PhotoFramesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared on the fragment so it no longer holds these views.
        target.viewTag = null;
        target.iv_new_update = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the fragment.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewExquisite.setOnClickListener(null);
        viewExquisite = null;
        viewRetro.setOnClickListener(null);
        viewRetro = null;
        viewLightLuxury.setOnClickListener(null);
        viewLightLuxury = null;
        viewLuxury.setOnClickListener(null);
        viewLuxury = null;

    }

}
