/*
 * Buttons of the storage permission notice on the camera page. Cancel (left) does nothing. Confirm
 * (right) logs a statistics event and asks for read and write external storage. A grant goes to a
 * CameraPermissionGrantedCallback that wraps this listener, and a denial goes to
 * SdCardPermissionDeniedAction.
 */
package com.baidu.homework.common.camera;

import app.grade.CameraPermissionGrantedCallback;
import app.stat2.StatisticsLogger;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.photo.core.SdCardPermissionDeniedAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;
import ui.ToastUtil;

public final class StoragePermissionDialogListener implements ToastUtil.DialogButtonListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public final void OnLeftButtonClick() {
    }
    
    public final CameraManyQuestionsActivity activity;

    public StoragePermissionDialogListener(CameraManyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16221, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("JC_N33_2_2");
            // The check uses the application context rather than the activity, and it requests
            // both storage permissions in one call.
            PermissionCheck.checkPermission(BaseApplication.getApplication(), new CameraPermissionGrantedCallback(this), new SdCardPermissionDeniedAction(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
