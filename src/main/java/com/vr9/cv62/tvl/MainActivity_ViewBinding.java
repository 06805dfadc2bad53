/*
 * Binds MainActivity's tab views and overlay to its public fields and wires five clickable views
 * to its single onViewClicked, which tells them apart by view id. Every listener is a ButterKnife
 * debouncing listener. Each clickable view is also kept in a field of this binding so unbind can
 * detach it. unbind nulls the activity's fields, removes each listener and may be called only
 * once; a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, which makes the once-only check possible.
     */
    public MainActivity target;

    /**
     * Click-source views kept only for unbind. The four rl_main views have no field on the
     * activity, only a click route.
     */
    public View viewBanClick;

    public View viewMainBackground;

    public View viewMainPhotoFrames;

    public View viewMainKnowledge;

    public View viewMainTemplate;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.rbt_main_background = Utils.findRequiredViewAsType(source, R.id.rbt_main_background, "field 'rbt_main_background'", RadioButton.class);
        target.rbt_main_photo_frames = Utils.findRequiredViewAsType(source, R.id.rbt_main_photo_frames, "field 'rbt_main_photo_frames'", RadioButton.class);
        target.iv_knowledge = Utils.findRequiredViewAsType(source, R.id.iv_knowledge, "field 'iv_knowledge'", ImageView.class);
        target.tv_knowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
        target.rbt_main_template = Utils.findRequiredViewAsType(source, R.id.rbt_main_template, "field 'rbt_main_template'", RadioButton.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        // ban_click is both a field and a click target. It is found once as a plain View, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ban_click, "field 'ban_click' and method 'onViewClicked'");
        target.ban_click = Utils.castView(view, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
        viewBanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab containers are looked up only for clicks. Their ids are the ones onViewClicked
        // switches on to choose fragments 0 to 3. ButterKnife's findRequiredView throws if any of
        // them is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_main_background, "method 'onViewClicked'");
        viewMainBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_photo_frames, "method 'onViewClicked'");
        viewMainPhotoFrames = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_knowledge, "method 'onViewClicked'");
        viewMainKnowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_template, "method 'onViewClicked'");
        viewMainTemplate = view;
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
        MainActivity target = this.target;
        // A second call throws because the first already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbt_main_background = null;
        target.rbt_main_photo_frames = null;
        target.iv_knowledge = null;
        target.tv_knowledge = null;
        target.rbt_main_template = null;
        target.cl_top = null;
        target.ban_click = null;

        // Removing the listeners stops the views from calling onViewClicked on the unbound
        // activity.
        viewBanClick.setOnClickListener(null);
        viewBanClick = null;
        viewMainBackground.setOnClickListener(null);
        viewMainBackground = null;
        viewMainPhotoFrames.setOnClickListener(null);
        viewMainPhotoFrames = null;
        viewMainKnowledge.setOnClickListener(null);
        viewMainKnowledge = null;
        viewMainTemplate.setOnClickListener(null);
        viewMainTemplate = null;
    }
}
