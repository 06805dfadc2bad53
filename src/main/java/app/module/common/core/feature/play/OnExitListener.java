package app.module.common.core.feature.play;

/** Answer of the play page's exit dialog. */
public interface OnExitListener {
    void onConfirm();

    void onCancel();
}
