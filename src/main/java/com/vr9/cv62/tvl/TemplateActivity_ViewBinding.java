/*
 * Binds TemplateActivity's views by id into its public fields and routes clicks on seven views to
 * onViewClicked through debouncing listeners. The constructor fails fast when a required view is
 * missing or has the wrong type. unbind reverses every step, nulling the activity's fields and
 * clearing the listeners, which is why the activity's late callbacks check for null views.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemplateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    public TemplateActivity target;

    /**
     * Views that get click listeners, kept so that unbind can remove them; only viewCancelWater is
     * also stored in an activity field.
     */
    public View viewCancelWater;
    public View viewClose;
    public View viewRotate;
    public View viewAnother;
    public View viewChange;
    public View viewAddUserPicture;
    public View viewSave;

    /**
     * Must run on the UI thread; the findRequired helpers throw an exception naming the field or
     * method from the description string when a view is missing, and the typed variants also throw
     * when a view has the wrong type.
     */
    @UiThread
    public TemplateActivity_ViewBinding(TemplateActivity target, View source) {
        super();
        this.target = target;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field \'iv_screen\'", ImageView.class);
        target.iv_mb = Utils.findRequiredViewAsType(source, R.id.iv_mb, "field \'iv_mb\'", ImageView.class);
        target.rl_tem = Utils.findRequiredViewAsType(source, R.id.rl_tem, "field \'rl_tem\'", RelativeLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field \'flRoot\'", ConstraintLayout.class);
        target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field \'tv_water\'", TextView.class);
        // iv_cancel_water is both a bound field and a click source, so it is looked up once, cast
        // to ImageView for the field and then given its listener.
        View cancelWater = Utils.findRequiredView(source, R.id.iv_cancel_water, "field \'iv_cancel_water\' and method \'onViewClicked\'");
        target.iv_cancel_water = Utils.castView(cancelWater, R.id.iv_cancel_water, "field \'iv_cancel_water\'", ImageView.class);
        this.viewCancelWater = cancelWater;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // been handled; every listener here forwards to the same onViewClicked, which switches on
        // the view id.
        cancelWater.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field \'iv_edit\'", ImageView.class);
        target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field \'recyclerview_tab\'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field \'viewPager\'", ViewPager.class);
        // The remaining six click views are not activity fields; they are looked up only to attach
        // a listener and are kept for unbind.
        View close = Utils.findRequiredView(source, R.id.iv_close, "method \'onViewClicked\'");
        this.viewClose = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rotate = Utils.findRequiredView(source, R.id.tv_rotate, "method \'onViewClicked\'");
        this.viewRotate = rotate;
        rotate.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View another = Utils.findRequiredView(source, R.id.tv_another, "method \'onViewClicked\'");
        this.viewAnother = another;
        another.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View change = Utils.findRequiredView(source, R.id.tv_change, "method \'onViewClicked\'");
        this.viewChange = change;
        change.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View addUserPicture = Utils.findRequiredView(source, R.id.tv_add_user_picture, "method \'onViewClicked\'");
        this.viewAddUserPicture = addUserPicture;
        addUserPicture.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View save = Utils.findRequiredView(source, R.id.iv_save, "method \'onViewClicked\'");
        this.viewSave = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called only once; a second call finds target null and throws IllegalStateException.
     */
    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TemplateActivity activity = this.target;
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first so that any later unbind fails, and then every bound field of
        // the activity is set to null.
        this.target = null;
        activity.iv_screen = null;
        activity.iv_mb = null;
        activity.rl_tem = null;
        activity.flRoot = null;
        activity.tv_water = null;
        activity.iv_cancel_water = null;
        activity.iv_edit = null;
        activity.recyclerview_tab = null;
        activity.viewPager = null;
        // Each listener is detached before its reference is dropped, so these views no longer call
        // into the activity.
        this.viewCancelWater.setOnClickListener(null);
        this.viewCancelWater = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewRotate.setOnClickListener(null);
        this.viewRotate = null;
        this.viewAnother.setOnClickListener(null);
        this.viewAnother = null;
        this.viewChange.setOnClickListener(null);
        this.viewChange = null;
        this.viewAddUserPicture.setOnClickListener(null);
        this.viewAddUserPicture = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
    }
}
