/*
 * Assigns the required RecyclerView recyclerview_play to PlayFragment at construction, and throws
 * if the id is absent or the view is not a RecyclerView. unbind clears the field and may run only
 * once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import com.vr9.cv62.tvl.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of PlayFragment and clears them on unbind.
 */
public class PlayFragment_ViewBinding implements Unbinder {
  public PlayFragment target;

  @UiThread
  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    target.recyclerview_play = Utils.findRequiredViewAsType(source, R.id.recyclerview_play, "field 'recyclerview_play'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_play = null;
  }
}
