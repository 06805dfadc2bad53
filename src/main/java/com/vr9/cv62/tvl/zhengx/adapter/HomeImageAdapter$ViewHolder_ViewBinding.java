/*
 * Wires the thirteen view fields of a HomeImageAdapter.ViewHolder to the matching ids inside a
 * row's item view, and later releases them. The constructor must run first: it stores the holder
 * and resolves every id against the source view, casting each view to the field's declared type.
 * unbind then detaches the holder and nulls each field, so the holder keeps no view references.
 * The target field also acts as the flag that makes a second unbind fail.
 */
package com.vr9.cv62.tvl.zhengx.adapter;

import android.view.View;
import com.vr9.cv62.tvl.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of HomeImageAdapter.ViewHolder and clears them on unbind.
 */
public class HomeImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null.
   */
  public HomeImageAdapter.ViewHolder target;

  @UiThread
  public HomeImageAdapter$ViewHolder_ViewBinding(final HomeImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the layout or the view
    // is of another class, and the message carries the quoted field description. A layout change
    // therefore surfaces at bind time rather than as a later null.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_people = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'iv_people'", ImageView.class);
    target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
    target.iv_image_gif_foreground = Utils.findRequiredViewAsType(source, R.id.iv_image_gif_foreground, "field 'iv_image_gif_foreground'", ImageView.class);
    target.iv_image_gif_src = Utils.findRequiredViewAsType(source, R.id.iv_image_gif_src, "field 'iv_image_gif_src'", ImageView.class);
    target.iv_image_gif = Utils.findRequiredViewAsType(source, R.id.iv_image_gif, "field 'iv_image_gif'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_vip_gif = Utils.findRequiredViewAsType(source, R.id.iv_vip_gif, "field 'iv_vip_gif'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_people_number = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tv_people_number'", TextView.class);
    target.csl_image = Utils.findRequiredViewAsType(source, R.id.csl_image, "field 'csl_image'", ConstraintLayout.class);
    target.csl_gif = Utils.findRequiredViewAsType(source, R.id.csl_gif, "field 'csl_gif'", ConstraintLayout.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_people = null;
    target.iv_foreground = null;
    target.iv_image_gif_foreground = null;
    target.iv_image_gif_src = null;
    target.iv_image_gif = null;
    target.iv_vip = null;
    target.iv_vip_gif = null;
    target.tv_name = null;
    target.tv_people_number = null;
    target.csl_image = null;
    target.csl_gif = null;
    target.rtl_main = null;
  }
}
