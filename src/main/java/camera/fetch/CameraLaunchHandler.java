/*
 * Runs once the camera permission is granted. It reads the activity, camera type and request code
 * from the shared CameraRequest and opens one of three capture pages for PhotoId.WEBVIEW. Type 0
 * goes through CameraPermissionHelper2 with a fallback listener, and types 1 and 2 start an
 * activity for result with the request code.
 */
package camera.fetch;

import android.app.Activity;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;

import java.util.List;

import app.camera.CameraPermissionHelper2;
import com.yanzhenjie.permission.Action;

public final class CameraLaunchHandler implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The shared state built in CameraFetchAction.requestCameraPermission. CameraFallbackHandler
     * reaches the caller's callback through this field.
     */
    public final CameraRequest request;


    public CameraLaunchHandler(CameraRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(Object permissions) {
        // Both patch hooks must decline before the launch runs. The second hook sees the
        // permissions cast to List.
        if (!PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 25002, new Class[]{Object.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{(List) permissions}, this, changeQuickRedirect, false, 25001, new Class[]{List.class}, Void.TYPE).isSupported) {
            CameraPermissionHelper2 cameraPermissionHelper2 = new CameraPermissionHelper2();
            Activity activity = this.request.activity;
            PhotoId photoId = PhotoId.WEBVIEW;
            int cameraType = this.request.cameraType;
            int requestCode = this.request.requestCode;
            // Passed to the helper for type 0. When the helper fires it, the caller receives a
            // failed result.
            CameraFallbackHandler fallbackHandler = new CameraFallbackHandler(this);
            if (!PatchProxy.proxy(new Object[]{activity, photoId, new Integer(cameraType), new Integer(requestCode), fallbackHandler}, cameraPermissionHelper2, CameraPermissionHelper2.changeQuickRedirect, false, 18997, new Class[]{Activity.class, PhotoId.class, Integer.TYPE, Integer.TYPE, CameraPermissionHelper2.ActionListener.class}, Void.TYPE).isSupported) {
                // Unknown camera types fall back to the default camera page
                if (cameraType < 0 || cameraType > 2) {
                    cameraType = 0;
                }
                // Type 0 opens the camera through the helper, with empty tip strings. For example,
                // a cameraType of 5 is reset to 0 above and lands here.
                if (cameraType == 0) {
                    cameraPermissionHelper2.openCamera(activity, "", photoId, requestCode, fallbackHandler, "", false);
                    return;
                }
                if (cameraType == 1) {
                    // Type 1 builds a camera intent with the gallery entry hidden and no bottom
                    // tip, started for result with requestCode.
                    activity.startActivityForResult(new CameraIntentBuilder(activity).photoId(photoId).showGallery(false).bottomTip("").needTip(false).build(), requestCode);
                    return;
                }
                if (cameraType == 2) {
                    // Type 2 starts the gallery intent from SystemCameraActivity for the same
                    // photo id and request code.
                    activity.startActivityForResult(SystemCameraActivity.startGalleryIntent(activity, photoId), requestCode);
                }
            }
        }
    }
}
