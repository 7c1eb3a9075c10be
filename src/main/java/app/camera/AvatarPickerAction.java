/*
 * Reacts to the avatar source dialog. Index 0 asks the camera permission helper for access and
 * launches the system camera only from its success callback. Index 1 opens the gallery at once
 * when storage permission is already held; otherwise it shows a confirmation dialog whose right
 * button requests the permission and hands the launch to GalleryLaunchAction. Index 2 cancels.
 * Direct launches set pendingFlag[0] to false and cancel sets it to true. Every launch uses the
 * same photoId and requestCode, so the caller receives each result under one request code.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.CameraUserHeadUploadCallback;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ZybApplicationLike;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.photo.core.SdCardPermissionDeniedAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.permission.PermissionCheck;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * Handles the avatar source choice: 0 takes a photo, 1 picks from the gallery, 2 cancels.
 */
public final class AvatarPickerAction implements ui.ToastUtil.DialogItemListener {
    /**
     * Static redirect slot read by PatchProxy.proxy; when a redirect is installed and handles the
     * call, isSupported is true and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraPermissionHelper2 permissionRequester;
    public final Activity activity;
    /**
     * One-element array shared with the creator, so a write to pendingFlag[0] here is visible to
     * it after this callback returns.
     */
    public final boolean[] pendingFlag;
    public final String tip;
    public final PhotoId photoId;
    public final int requestCode;
    public final CameraUserHeadUploadCallback resultCallback;

    public AvatarPickerAction(CameraPermissionHelper2 r, Activity a, String t, boolean[] f, PhotoId p,
            int code, CameraUserHeadUploadCallback cb) {
        permissionRequester = r;
        activity = a;
        tip = t;
        pendingFlag = f;
        photoId = p;
        requestCode = code;
        resultCallback = cb;
    }

    @Override
    public final void onItemClick(int index) {
        // The index is boxed because the proxy takes its arguments as an Object array, and
        // int.class identifies the method signature.
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 19020,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Activity a = activity;
        // Any index other than 0, 1 or 2 falls through every branch and does nothing.
        if (index == 0) {
            // The camera is started only inside onSuccess, and tip plus the fixed rationale text
            // are handed to the helper.
            permissionRequester.requestCameraPermission(a, tip,
                    "请开启相机权限，用于搜索答疑、作业批改、设置头像等功能",
                    new CameraPermissionHelper2.SuccessCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19021,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }
                            // Cleared before launching, so the flag already reads false when the
                            // camera activity starts.
                            pendingFlag[0] = false;
                            Intent cameraIntent = SystemCameraActivity.startCameraIntent(activity, photoId);
                            activity.startActivityForResult(cameraIntent, requestCode);
                        }
                    });
        } else if (index == 1) {
            // With storage permission held the gallery opens directly; without it, the dialog
            // explains the need and leaves the request to its right button.
            if (PermissionCheck.hasPermissions(a, ZybApplicationLike.STORAGE_PERMISSIONS)) {
                pendingFlag[0] = false;
                Intent galleryIntent = SystemCameraActivity.startGalleryIntent(a, photoId);
                a.startActivityForResult(galleryIntent, requestCode);
            } else {
                ConfirmDialogBuilder dialog = new ToastUtil().messageDialog(a);
                dialog.message2 = "如需从相册选取图片作为头像，需要开启相册权限。";
                dialog.message = "取消";
                dialog.footer = "确认";
                dialog.title = "开启相册权限";
                // The listener is an inner class so it can read activity, photoId and requestCode
                // from this instance.
                dialog.setListener(new GalleryPermissionDialogListener())
                        .build();
            }
        } else if (index == 2) {
            // Cancel sets the flag to true and passes null to resultCallback, the only branch here
            // that calls it.
            pendingFlag[0] = true;
            resultCallback.callback(null);
        }
    }

    /**
     * Asks for the storage permission when confirmed, then opens the gallery.
     */
    final class GalleryPermissionDialogListener implements ui.ToastUtil.DialogButtonListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The left button does nothing here; no permission is requested.
         */
        @Override
        public final void OnLeftButtonClick() {
        }

        @Override
        public final void OnRightButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19022, new Class[0],
                    void.class).isSupported) {
                return;
            }
            // The request goes through the application context, and GalleryLaunchAction receives
            // the captured activity, photoId and requestCode so the gallery result comes back
            // under the same code.
            PermissionCheck.checkPermission(BaseApplication.getApplication(),
                    new GalleryLaunchAction(activity, photoId, requestCode),
                    new SdCardPermissionDeniedAction(), ZybApplicationLike.STORAGE_PERMISSIONS);
        }
    }
}
