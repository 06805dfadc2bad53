/*
 * Connects WallPaperActivity to its inflated layout through the ButterKnife binding API. The
 * constructor looks up each required view by id, stores the typed ones in the activity's fields
 * and attaches click listeners that forward to onViewClicked. It keeps its own references to the
 * five clickable views, so unbind can detach their listeners and clear the activity's fields.
 * unbind is meant to run once, because a second call throws.
 */
package com.vr9.cv62.tvl.wallpaper;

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

/**
 * Class : com.vr9.cv62.tvl.wallpaper.WallPaperActivity
 */
public class WallPaperActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; clearing it first is what makes a second unbind
     * fail.
     */
    private WallPaperActivity target;

    /**
     * Each of these five fields holds a clicked view so unbind can remove its listener. iv_back,
     * iv_cancel and iv_set_wallpaper have no activity field and are referenced only here.
     */
    private View viewBack;

    private View viewSetWallpaperIcon;

    private View viewSave;

    private View viewCancel;

    private View viewSetWallpaper;

    @UiThread
    public WallPaperActivity_ViewBinding(final WallPaperActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes the lookup throw, and the quoted
        // description names the field in that error.
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.cl_bottom2 = Utils.findRequiredViewAsType(source, R.id.cl_bottom2, "field 'cl_bottom2'", ConstraintLayout.class);
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        View view;
        // The same view serves as both the tv_set_wallpaper field and a click target, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_set_wallpaper, "field 'tv_set_wallpaper' and method 'onViewClicked'");
        target.tv_set_wallpaper = Utils.castView(view, R.id.tv_set_wallpaper, "field 'tv_set_wallpaper'", TextView.class);
        viewSetWallpaper = view;
        // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This icon and tv_set_wallpaper share one branch in onViewClicked, so both start the same
        // permission request.
        view = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'onViewClicked'");
        viewSetWallpaperIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's fields, then detaches each listener, so the views no longer reference
     * the activity through this binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        WallPaperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cl_top = null;
        target.iv_picture = null;
        target.cl_bottom2 = null;
        target.cl_bottom = null;
        target.tv_set_wallpaper = null;
        target.tv_save = null;

        viewSetWallpaper.setOnClickListener(null);
        viewSetWallpaper = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSetWallpaperIcon.setOnClickListener(null);
        viewSetWallpaperIcon = null;
    }
}
