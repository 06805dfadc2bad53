package app.dialog;

/** Outcome of the privacy agreement dialog. */
public interface PermissionCallback {
    void onAgree();

    void onReject();

    void onSkip();
}
