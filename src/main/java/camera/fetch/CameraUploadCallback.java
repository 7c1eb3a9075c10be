/*
 * Receives the outcome of the photo upload started by CameraFetchAction.fetchImage. A non-null
 * Picture becomes a successful FetchImgResult carrying its pid, width and height, and null becomes
 * an empty failure through callEmptyResult. Either way the waiting dialog is dismissed and the
 * owner's uploadRequest is cleared, so a later cancel has nothing to cancel.
 */
package camera.fetch;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.FetchImgCallback;
import app.FetchImgResult;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class CameraUploadCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil dialog;
    public final FetchImgCallback callback;
    public final CameraFetchAction owner;


    public CameraUploadCallback(CameraFetchAction owner, FetchImgCallback callback, ToastUtil dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void callback(Object result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 25011, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast expects the uploader to deliver a Picture or null.
            Picture pic = (Picture) result;
            if (!PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 25010, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                CameraFetchAction fetchAction = owner;
                FetchImgCallback imgCallback = this.callback;
                // Null is the only failure checked here. A Picture is forwarded with whatever
                // values its fields hold.
                if (pic != null) {
                    FetchImgResult imgResult = new FetchImgResult();
                    imgResult.setPid(pic.pid);
                    imgResult.setWidth(pic.width);
                    imgResult.setHeight(pic.height);
                    imgCallback.fetchImgCallback(true, imgResult);
                    StatisticsLogger.logEvent("LIVE_UPLOAD_CAMERA_SUCCESS", "from", "from_homework");
                } else {
                    fetchAction.callEmptyResult(imgCallback);
                    StatisticsLogger.logEvent("LIVE_UPLOAD_CAMERA_FAIL", "from", "from_homework");
                }
                // Runs after the callback, so the dialog closes in both branches.
                this.dialog.dismissWaitingDialog();
                // Once this is cleared, CameraCancelListener skips the cancel call if the dialog
                // is cancelled afterwards.
                fetchAction.uploadRequest = null;
            }
        }
    }
}
