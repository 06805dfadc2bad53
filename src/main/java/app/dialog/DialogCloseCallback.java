package app.dialog;

public interface DialogCloseCallback {
    void onClose();
}
