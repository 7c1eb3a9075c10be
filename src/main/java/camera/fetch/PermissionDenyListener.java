/*
 * Handles the two buttons of the camera-permission notice from CameraPermissionDialog. The left
 * button reports a failed, blank result to the request's callback at once. The right button opens
 * the runtime permission settings flow for the request's activity and reports the same failure
 * when that flow calls back.
 */
package camera.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.FetchImgResult;
import app.permission2.ActionBuilder;
import com.yanzhenjie.permission.Setting;
import permission.ActionFactory;
import permission.setting.ActionDialog;
import permission.source.ActionConfig;
import ui.ToastUtil;

public final class PermissionDenyListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraPermissionDialog permissionDialog;


    public PermissionDenyListener(CameraPermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25006, new Class[0], Void.TYPE).isSupported) {
            this.permissionDialog.request.callback.fetchImgCallback(false, new FetchImgResult());
        }
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The settings dialog takes its config from the runtime builder created for the request's
        // activity.
        ActionBuilder builder = ActionFactory.with(this.permissionDialog.request.activity).runtime();
        Object defaultValue = ActionDialog.DEFAULT;
        ActionConfig config = builder.config;
        ActionDialog actionDialog = new ActionDialog();
        actionDialog.config = config;
        // Runs when the settings flow calls back. It still reports failure, so a permission
        // granted in settings is not reported as success here.
        actionDialog.action = new Setting.Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25008, new Class[0], Void.TYPE).isSupported) {
                    PermissionDenyListener.this.permissionDialog.request.callback.fetchImgCallback(false, new FetchImgResult());
                }
            }
        };
        // Starts the settings flow. The callback above is the only path by which this button
        // reports back.
        actionDialog.start();
    }
}
