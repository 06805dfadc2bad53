/*
 * Binds AboutFragment's views. The constructor looks up each id in the inflated source, assigns
 * the @BindView fields, and routes six click targets to onViewClicked through ButterKnife's
 * debouncing listener. The click views are kept in fields so that unbind can remove their
 * listeners; unbind also nulls every field it set. It is called through the Unbinder that
 * BaseFragment stores and releases in onDestroyView.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class AboutFragment_ViewBinding implements Unbinder {

    public AboutFragment target;

    public View backView;
    public View scoreView;
    public View inviteView;
    public View updateView;
    public View googleView;
    public View noticeView;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description when the id is missing from the layout or
        // the view has another type, so a layout change that drops one of these ids makes binding
        // fail when the fragment is created.
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        // iv_back is both a field and a click target, so it is found untyped first and then cast,
        // keeping the raw view for the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView= view;
        // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
        target.cl_about_2 = Utils.findRequiredViewAsType(source, R.id.cl_about_2, "field 'cl_about_2'", ConstraintLayout.class);

        // The chained assignment stores each view in its own field, for unbind, and in the local
        // used to attach the listener.
        scoreView= view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        inviteView=view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        updateView=view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        googleView=view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        noticeView=view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // A second call finds target null and throws, so this binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_about_version = null;
        target.tv_about_title_en = null;
        target.cl_top = null;
        target.iv_back = null;
        target.iv_new_update = null;
        target.viewTag = null;
        target.cl_about = null;
        target.cl_about_2 = null;

        // Listeners are removed from the views so that the views stop holding the fragment, which
        // the anonymous listeners capture.
        backView.setOnClickListener(null);
        backView = null;

        scoreView.setOnClickListener(null);
        scoreView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
    }
}
