// Stand-in for the maker's photo-frame editor library (not served): the permission was granted.
package common.frame.modern.callback;

public interface OnTokenListener {
    void onGranted();
}
