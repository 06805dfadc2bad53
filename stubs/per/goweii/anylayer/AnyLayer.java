// Stand-in for AnyLayer (per.goweii.anylayer, not served): a dialog layer laid over the activity's
// window. show() inflates the content view into a full-screen backdrop, binds data, wires the
// clicks and runs the in-animation; dismiss() runs the out-animation and removes the layer.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    public final Activity activity;
    public int contentViewId;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnClickKeyBack = true;
    public int backgroundColor;
    public int gravity = Gravity.CENTER;
    public long animDuration = 300;
    public LayerManager.IAnim contentAnim;
    public LayerManager.IDataBinder dataBinder;
    public LayerManager.OnLayerDismissListener dismissListener;
    public final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    public FrameLayout backdrop;
    public View content;
    public boolean showing;

    public AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        return onClick(viewId, (layer, v) -> {
            if (listener != null) listener.onClick(layer, v);
            layer.dismiss();
        });
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) onClickToDismiss(id, null);
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public void show() {
        if (showing || activity.isFinishing()) return;
        backdrop = new FrameLayout(activity);
        backdrop.setBackgroundColor(backgroundColor);
        backdrop.setClickable(true);
        backdrop.setFocusableInTouchMode(true);
        backdrop.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        backdrop.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
            return true;
        });
        content = LayoutInflater.from(activity).inflate(contentViewId, backdrop, false);
        content.setClickable(true);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        backdrop.addView(content);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(backdrop,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backdrop.requestFocus();
        showing = true;
        for (int i = 0; i < clicks.size(); i++) {
            View v = content.findViewById(clicks.keyAt(i));
            LayerManager.OnLayerClickListener l = clicks.valueAt(i);
            if (v != null) v.setOnClickListener(view -> l.onClick(this, view));
        }
        if (dataBinder != null) dataBinder.bind(this);
        // With no contentAnim set, the content appears and goes with no animation here, whereas
        // AnyLayer falls back to its own default content animation, whose length
        // defaultContentAnimDuration sets.
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            if (in != null) in.setDuration(animDuration).start();
        }
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dismissListener != null) dismissListener.onDismissing(this);
        Animator out = contentAnim == null ? null : contentAnim.outAnim(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.setDuration(animDuration).start();
    }

    public void remove() {
        ViewGroup parent = (ViewGroup) backdrop.getParent();
        if (parent != null) parent.removeView(backdrop);
        if (dismissListener != null) dismissListener.onDismissed(this);
    }
}
