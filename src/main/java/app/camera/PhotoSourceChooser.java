/*
 * Handles the choice made in the two-item photo list. Index 0 asks for the camera permission
 * through the owning helper and opens the camera once it is granted; any other index opens the
 * gallery directly. Both launch with request code 1000 and the same PhotoId, so results reach the
 * activity under code 1000 either way.
 */
package app.camera;

import android.app.Activity;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;
import ui.ToastUtil;

public final class PhotoSourceChooser implements ToastUtil.DialogItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final PhotoId photoId;
    public final CameraPermissionHelper2 owner;

    public PhotoSourceChooser(CameraPermissionHelper2 cameraPermissionHelper2, Activity activity2, PhotoId photoId2) {
        this.owner = cameraPermissionHelper2;
        this.activity = activity2;
        this.photoId = photoId2;
    }

    @Override
    public final void onItemClick(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Activity activity2 = this.activity;
            if (i == 0) {
                // Passes its own rationale text, so the helper's default message is not used here.
                this.owner.requestCameraPermission(activity2, "", "请开启相机权限，用于搜索答疑、作业批改、设置头像等功能", new CameraPermissionHelper2.SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess() {
                        // The activity is read from the enclosing chooser, since the callback only
                        // runs later, after the permission is granted.
                        Activity activity3 = PhotoSourceChooser.this.activity;
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19013, new Class[0], Void.TYPE).isSupported) {
                            activity3.startActivityForResult(SystemCameraActivity.startCameraIntent(activity3, PhotoSourceChooser.this.photoId), 1000);
                        }
                    }
                });
            } else {
                // The gallery path requests no permission first.
                activity2.startActivityForResult(SystemCameraActivity.startGalleryIntent(activity2, this.photoId), 1000);
            }
        }
    }
}
