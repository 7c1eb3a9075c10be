/*
 * Gives PermissionCallback an empty failure handler, so subclasses need only implement
 * onGetPermissionSuccess.
 */
package com.lanlavo.libprint.ui.permission.callback;

public abstract class DefaultPermissionCallback implements PermissionCallback {
    @Override
    public void onGetPermissionFailed(int code, int type) {
    }
}
