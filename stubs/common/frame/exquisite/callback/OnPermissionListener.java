// Stand-in for the maker's photo-frame editor library (not served): asks the host for permissions.
package common.frame.exquisite.callback;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

public interface OnPermissionListener {
    void onRequest(BFYBaseActivity activity, String classPath, String reason, String[] permissions, OnTokenListener onTokenListener);
}
