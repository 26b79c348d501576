// Stand-in for the yxp permission helper's PermissionResultCallBack: the answers to a permission request.
package com.yxp.permission.util.lib.callback;

public interface PermissionResultCallBack {
    /** All the asked permissions are granted. */
    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    /** These permissions were refused. */
    void onPermissionDenied(String... permissions);

    void onRationalShow(String... permissions);
}
