/*
 * Fetches camera images in two steps. requestCameraPermission starts a chain in which
 * CameraPermissionRequest checks the camera permission, CameraLaunchHandler opens a capture page
 * once it is granted, and CameraPermissionDialog explains a denial. fetchImage later uploads the
 * photo stored under PhotoId.WEBVIEW while a waiting dialog is shown. The pending request is kept
 * in uploadRequest, so CameraCancelListener can cancel it and CameraUploadCallback clears it when
 * the upload reports back.
 */
package camera.fetch;

import android.app.Activity;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import app.FetchImgCallback;
import app.FetchImgResult;
import app.FetchParams;
import app.ImageFetchAction;
import app.camera.CameraPermissionHelper2;
import app.camera.PhotoUploader;
import app.camera.PictureCallbackForwarder;
import app.stat2.StatisticsLogger;
import app.ui4.ActivityUtils;
import com.baidu.homework.permission.PermissionDialogHelper;
import ui.ToastUtil;

public final class CameraFetchAction implements ImageFetchAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the upload that is in flight. fetchImage sets it, CameraCancelListener cancels it, and
     * CameraUploadCallback resets it to null.
     */
    public Request uploadRequest;

    @Override
    public void requestCameraPermission(final Activity activity, int cameraType, final int requestCode, final FetchParams fetchParams, final FetchImgCallback callback) {
        // Returns early if a patch handles the call or the activity is already destroyed, so no
        // permission dialog is attached to a dead activity.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(cameraType), new Integer(requestCode), fetchParams, callback}, this, changeQuickRedirect, false, 24995, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, FetchParams.class, FetchImgCallback.class}, Void.TYPE).isSupported || ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }
        String[] permissions = {"android.permission.CAMERA"};
        // The CameraRequest bundles the activity, camera type, request code, callback and this
        // permission array for the later steps of the chain.
        PermissionDialogHelper.checkPermissionsWithDialog(activity, permissions, "请开启相机权限，用于互动、拍照签到、拍照上传作业和笔记、拍摄传图功能。", new CameraPermissionRequest(new CameraRequest(activity, cameraType, requestCode, callback, permissions)));
    }

    @Override
    public void fetchImage(Activity activity, FetchParams request, final FetchImgCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, request, callback}, this, changeQuickRedirect, false, 24996, new Class[]{Activity.class, FetchParams.class, FetchImgCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final PhotoId photoId = PhotoId.WEBVIEW;
        // The upload happens only if the captured file exists. Otherwise the caller gets an empty
        // result and a failure event is logged.
        if (ImageProcessor.getPhotoFile(photoId).exists()) {
            CameraPermissionHelper2 cameraPermissionHelper2 = new CameraPermissionHelper2();
            final ToastUtil dialog = new ToastUtil();
            // The dialog's cancel listener is CameraCancelListener, so cancelling it cancels
            // uploadRequest and reports an empty result.
            dialog.showWaitingDialog(activity, "发送中...", true, false, new CameraCancelListener(this, callback));
            CameraUploadCallback uploadCallback = new CameraUploadCallback(this, callback, dialog);
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, photoId, uploadCallback}, cameraPermissionHelper2, CameraPermissionHelper2.changeQuickRedirect, false, 19005, new Class[]{Activity.class, PhotoId.class, ResultCallback.class}, Request.class);
            // A patch may supply the request directly. Otherwise PhotoUploader starts the upload,
            // with its results forwarded to uploadCallback.
            this.uploadRequest = result.isSupported ? (Request) result.result : PhotoUploader.upload(activity, new PictureCallbackForwarder(uploadCallback), photoId);
            return;
        }
        callEmptyResult(callback);
        StatisticsLogger.logEvent("LIVE_CAMERA_FAIL_NOT_EXIST", "from", "from_homework");
    }

    /**
     * Reports failure with a result whose pid is set to empty. It serves the missing-file,
     * cancelled-upload and failed-upload paths.
     */
    public void callEmptyResult(FetchImgCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 24997, new Class[]{FetchImgCallback.class}, Void.TYPE).isSupported) {
            FetchImgResult result = new FetchImgResult();
            result.setPid("");
            callback.fetchImgCallback(false, result);
        }
    }
}
