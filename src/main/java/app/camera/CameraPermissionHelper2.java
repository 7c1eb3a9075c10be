/*
 * Entry point for asking for the camera permission and for offering a choice between camera and
 * gallery. requestCameraPermission wraps its arguments in a PermissionRequest2 and hands a
 * PermissionConfirmAction to PermissionDialogHelper; confirming then runs the system check, which
 * leads to the granted or denied action. Both showPhotoChooser overloads show the same two-item
 * list through the shared ToastUtil. They differ in which item handler and cancel listener they
 * attach.
 */
package app.camera;

import android.app.Activity;
import android.text.TextUtils;

import app.ui4.ActivityUtils;
import com.baidu.homework.permission.PermissionDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;
import ui.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class CameraPermissionHelper2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One dialog helper, shared by both showPhotoChooser overloads.
     */
    public final ToastUtil dialogHelper = new ToastUtil();

    public CameraPermissionHelper2() {
        new HashMap<>();
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface ResultCallback {
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * str becomes the request URL that the settings button later opens; str2 is the rationale
     * text. Nothing happens if the activity is already destroyed.
     */
    public final void requestCameraPermission(Activity activity, String str, String str2, SuccessCallback successCallback) {
        String str3 = str2;
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, successCallback}, this, changeQuickRedirect, false, 18993, new Class[]{Activity.class, String.class, String.class, SuccessCallback.class}, Void.TYPE).isSupported && !ActivityUtils.isActivityDestroyed(activity)) {
            String[] strArr = {"android.permission.CAMERA"};
            // A null or empty rationale is replaced by a default camera-use message.
            if (str2 == null || TextUtils.isEmpty(str2)) {
                str3 = "请开启相机权限，用于互动、拍照签到、拍照上传作业和笔记、拍摄传图功能。";
            }
            PermissionRequest2 permissionRequest2 = new PermissionRequest2(activity, successCallback, str, strArr);
            // Flow: PermissionDialogHelper shows the rationale, PermissionConfirmAction runs the
            // check, and the granted or denied action follows.
            PermissionDialogHelper.checkPermissionsWithDialog(activity, strArr, str3, new PermissionConfirmAction(permissionRequest2));
        }
    }

    /**
     * Item 0 asks for permission and then opens the camera; item 1 opens the gallery; both go
     * through PhotoSourceChooser. No cancel listener is attached.
     */
    public final void showPhotoChooser(Activity activity, PhotoId photoId) {
        if (!PatchProxy.proxy(new Object[]{activity, photoId}, this, changeQuickRedirect, false, 18990, new Class[]{Activity.class, PhotoId.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{activity, photoId, new Integer(1000)}, this, changeQuickRedirect, false, 18991, new Class[]{Activity.class, PhotoId.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.dialogHelper.showListDialog(activity, "照片选择", Arrays.asList(new String[]{"相机拍摄", "照片选择"}), new PhotoSourceChooser(this, activity, photoId), null);
        }
    }

    public final void showPhotoChooser(Activity activity, String str, PhotoId photoId, int i, ActionCallback actionCallback, String str2, boolean z) {
        Activity activity2 = activity;
        // The proxy passes null in the ResultCallback slot. The picked item goes to
        // CameraChoiceHandler with all the caller's values, and cancelling goes to
        // CancelActionListener wrapping actionCallback.
        if (!PatchProxy.proxy(new Object[]{activity, str, photoId, new Integer(i), actionCallback, null, str2, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18994, new Class[]{Activity.class, String.class, PhotoId.class, Integer.TYPE, ActionCallback.class, ResultCallback.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.dialogHelper.showListDialog(activity2, "照片选择", Arrays.asList(new String[]{"相机拍摄", "照片选择"}), new CameraChoiceHandler(this, activity2, str, str2, photoId, z, i), new CancelActionListener(actionCallback));
        }
    }
}
