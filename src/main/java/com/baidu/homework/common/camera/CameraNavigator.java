/*
 * Launches camera screens from a caller activity, using either a photo-search intent built here or
 * an intent the caller passes in, then plays the camera enter and exit animations. Each method
 * first offers the call to the Robust patch proxy and returns early when a patch handled it.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.camera2.CameraLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.camera.entity.PhotoId;

public class CameraNavigator {
    /**
     * Redirect read by PatchProxy in every method; a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startCameraWithPhotoSearch(Activity activity, int enterCameraFrom) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(enterCameraFrom)}, null, changeQuickRedirect, true, 13632,
                new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        // Passes enterCameraFrom through unchanged as the search type, with the ASK photo id.
        activity.startActivity(CameraLauncher
                .createCameraBuilder(activity)
                .photoId(PhotoId.ASK)
                .searchType(enterCameraFrom)
                .build());
        // Follows startActivity so the animations apply to this launch.
        activity.overridePendingTransition(R.anim.camera_activity_anim_in, R.anim.camera_activity_anim_out);
    }

    public static void startCameraWithIntent(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, null, changeQuickRedirect, true, 13633,
                new Class[]{Activity.class, Intent.class}, void.class).isSupported) {
            return;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.camera_activity_anim_in, R.anim.camera_activity_anim_out);
    }

    public static void startCameraForResult(Activity activity, Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, intent, new Integer(requestCode)}, null, changeQuickRedirect, true, 13634,
                new Class[]{Activity.class, Intent.class, int.class}, void.class).isSupported) {
            return;
        }
        // The result returns to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.camera_activity_anim_in, R.anim.camera_activity_anim_out);
    }
}
