/*
 * Reacts to the item picked in a ToastUtil dialog: one choice goes through the helper's
 * requestCameraPermission with a CameraLaunchCallback, and any other starts the gallery intent for
 * a result.
 */
package app.camera;

import android.app.Activity;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

import ui.ToastUtil;

public final class CameraChoiceHandler implements ToastUtil.DialogItemListener {
    public final CameraPermissionHelper2 chooser;
    public final Activity activity;
    public final String title;
    public final String hint;
    public final PhotoId photoId;
    public final boolean useFrontCamera;
    /**
     * Reaches both the gallery request and CameraLaunchCallback.
     */
    public final int requestCode;

    public CameraChoiceHandler(CameraPermissionHelper2 chooser, Activity activity, String title, String hint, PhotoId photoId, boolean useFrontCamera, int requestCode) {
        this.chooser = chooser;
        this.activity = activity;
        this.title = title;
        this.hint = hint;
        this.photoId = photoId;
        this.useFrontCamera = useFrontCamera;
        this.requestCode = requestCode;
    }

    @Override
    public final void onItemClick(int choice) {
        CameraPermissionHelper2 helper = this.chooser;
        // The patch check runs against the helper, using the helper's changeQuickRedirect and null
        // in the slot typed as a ResultCallback, so a patch of that helper method can take over
        // this click.
        if (!PatchProxy.proxy(new Object[]{null, this.activity, this.title, this.hint, this.photoId, Byte.valueOf((byte) (this.useFrontCamera ? 1 : 0)), Integer.valueOf(this.requestCode), Integer.valueOf(choice)}, helper, CameraPermissionHelper2.changeQuickRedirect, false, 19010, new Class[]{CameraPermissionHelper2.ResultCallback.class, Activity.class, String.class, String.class, PhotoId.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Choice 0 takes a photo with the camera, any other opens the gallery.
            if (choice == 0) {
                Activity activity = this.activity;
                Activity activity2 = this.activity;
                String str = this.title;
                String str2 = this.hint;
                PhotoId photoId = this.photoId;
                boolean z = this.useFrontCamera;
                int i = this.requestCode;
                // The hint, not the title, goes into CameraLaunchCallback; the title only reaches
                // the helper call. The return keeps the gallery intent from also starting.
                helper.requestCameraPermission(activity2, str, str2, new CameraLaunchCallback(activity, photoId, str2, z, i));
                return;
            }
            // Any choice other than 0, including negative values, ends up here.
            this.activity.startActivityForResult(SystemCameraActivity.startGalleryIntent(this.activity, this.photoId, this.useFrontCamera), this.requestCode);
        }
    }
}
