/*
 * Runs after the camera permission helper reports success and starts the camera screen for result,
 * configured from the values captured at construction.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;

/**
 * Opens the camera screen once the camera permission has been granted.
 */
public final class CameraLaunchCallback implements CameraPermissionHelper2.SuccessCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final PhotoId photoId;
    public final String bottomTip;
    public final boolean noCrop;
    public final int requestCode;

    public CameraLaunchCallback(Activity a, PhotoId p, String tip, boolean nc, int code) {
        activity = a;
        photoId = p;
        bottomTip = tip;
        noCrop = nc;
        requestCode = code;
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19027, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Gallery entry and tip are switched off, while bottomTip and noCrop come from the caller;
        // all fields are final, so one instance always builds with the same settings.
        CameraIntentBuilder builder = new CameraIntentBuilder(activity)
                .photoId(photoId).showGallery(false).bottomTip(bottomTip).needTip(false).noCrop(noCrop);
        Intent intent = builder.build();
        // The result returns under requestCode to the activity that created this callback.
        activity.startActivityForResult(intent, requestCode);
    }
}
