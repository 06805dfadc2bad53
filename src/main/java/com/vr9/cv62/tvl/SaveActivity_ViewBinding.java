/*
 * Binds a SaveActivity to its layout through ButterKnife. Ten views are looked up by id and stored
 * in the activity's fields. Five buttons get debouncing listeners that all forward to the
 * activity's onViewClicked. Those five buttons have no activity field, so they are kept here only
 * so that unbind can detach their listeners. Construct this on the UI thread once the layout
 * exists, and call unbind only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class SaveActivity_ViewBinding implements Unbinder {
  public SaveActivity target;

  public View backButton;

  public View saveButton;

  public View weixinShareView;

  public View weixinFriendShareView;

  public View moreShareView;

  /**
   * If any id is missing or is of another class, this throws IllegalStateException naming the
   * field, so the layout must contain every listed id.
   */
  @UiThread
  public SaveActivity_ViewBinding(SaveActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", GifImageView.class);
    target.iv_people = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'iv_people'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
    target.flt_native = Utils.findRequiredViewAsType(source, R.id.flt_native, "field 'flt_native'", FrameLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // closeView gets no listener here; the activity sets its own click handler in initView.
    target.closeView = Utils.findRequiredViewAsType(source, R.id.closeView, "field 'closeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops a click that arrives before the shared flag is reset on the
    // main thread, so a quick double tap on save or a share button runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_share, "method 'onViewClicked'");
    weixinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_friend_share, "method 'onViewClicked'");
    weixinFriendShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_share, "method 'onViewClicked'");
    moreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is set to null first, so a repeat call throws IllegalStateException. Clearing iv_bg
   * also makes SaveActivity's frameRunnable stop at its null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_photo = null;
    target.iv_gif = null;
    target.iv_people = null;
    target.iv_bg = null;
    target.iv_foreground = null;
    target.flt_native = null;
    target.tv_save = null;
    target.tv_title = null;
    target.closeView = null;

    // Listeners are removed through the stored views, because the activity never had fields for
    // these buttons.
    backButton.setOnClickListener(null);
    backButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    weixinShareView.setOnClickListener(null);
    weixinShareView = null;
    weixinFriendShareView.setOnClickListener(null);
    weixinFriendShareView = null;
    moreShareView.setOnClickListener(null);
    moreShareView = null;
  }
}
