/*
 * Permission action that reports a failure to the caller. It asks the dialog's controller for a
 * result, sets its code to -1 and passes it to the preview callback. Despite their names, the
 * fields hold the dialog and that callback.
 */
package camera.preview;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.view.CameraPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;

public final class TrackSelectionCallback implements Action {
    public final CameraPermissionDialog parameters;
    public final CameraPreview.PreviewPermissionCallback lastQuickZoomScale;

    public TrackSelectionCallback(CameraPermissionDialog parameters, CameraPreview.PreviewPermissionCallback lastQuickZoomScale) {
        this.parameters = parameters;
        this.lastQuickZoomScale = lastQuickZoomScale;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(Object obj) {
        List list = (List) obj;
        ResultCallback resultCallback = this.lastQuickZoomScale;
        ChangeQuickRedirect changeQuickRedirect = CameraPermissionDialog.changeQuickRedirect;
        CameraPermissionDialog cameraPermissionDialog = this.parameters;
        // The proxy check runs on the dialog and its redirect, not on this object.
        if (PatchProxy.proxy(new Object[]{resultCallback, list}, cameraPermissionDialog, changeQuickRedirect, false, 16329, new Class[]{ResultCallback.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        CameraOpener.CameraOpenResult result = cameraPermissionDialog.controller.createResult(-1);
        // Setting code after createResult(-1) makes sure the callback sees -1, whatever
        // createResult does with its argument.
        result.code = -1;
        resultCallback.callback(result);
    }
}
