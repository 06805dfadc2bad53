package lib.shared.base.core.helper.callback;

/** Outcome of BaseActivity.save_img; may be called off the UI thread. */
public interface SaveCallback {
    void onSuccess();

    void onFailure();
}
