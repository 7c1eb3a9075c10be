/*
 * Handles the two buttons of a camera permission prompt. The left button logs an event and
 * finishes the activity. The right button logs an event and starts a camera permission check with
 * two actions, both built from this dialog and the same callback. The first action opens the
 * camera through the controller. The second hands the callback a result with code -1.
 */
package camera.preview;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.view.CameraPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import app.stat2.StatisticsLogger;

import ui.ToastUtil;

public final class CameraPermissionDialog implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraOpener controller;
    public final Activity activity;
    public final CameraPreview.PreviewPermissionCallback callback;

    public CameraPermissionDialog(CameraOpener controller, Activity activity, CameraPreview.PreviewPermissionCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16327, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("JC_N33_1_2");
            Activity activity = this.activity;
            // The activity may be null, and then the left button only logs its event.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("JC_N33_2_2");
        CameraPreview.PreviewPermissionCallback previewPermissionCallback = this.callback;
        // The check gets the application context, not the activity. Both actions are given this
        // dialog, so either one reaches the same controller and reports to the same callback.
        PermissionCheck.checkPermission(BaseApplication.getApplication(), new TrackSelectionAdapter(this, previewPermissionCallback), new TrackSelectionCallback(this, previewPermissionCallback), "android.permission.CAMERA");
    }
}
