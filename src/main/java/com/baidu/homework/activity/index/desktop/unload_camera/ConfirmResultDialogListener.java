/*
 * Turns a two-button dialog's answer into a Boolean for a StoragePermissionCallback: left passes
 * FALSE and right passes TRUE, unless the Robust redirect has already handled the click. What
 * happens with storage permission after that is decided in the callback's own code.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import app.camera.input.StoragePermissionCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ConfirmResultDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied by the constructor; it is called once per button click.
     */
    public final StoragePermissionCallback callback;

    public ConfirmResultDialogListener(StoragePermissionCallback storagePermissionCallback) {
        this.callback = storagePermissionCallback;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3638, new Class[0], Void.TYPE).isSupported) {
            this.callback.call(Boolean.FALSE);
        }
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3639, new Class[0], Void.TYPE).isSupported) {
            this.callback.call(Boolean.TRUE);
        }
    }
}
