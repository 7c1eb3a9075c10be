/*
 * Permission action run with the list of granted permissions; it starts the gallery intent for
 * result from the captured activity with the captured photoId and requestCode.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

import java.util.List;

import com.yanzhenjie.permission.Action;

/**
 * Opens the gallery once the storage permission has been granted.
 */
public final class GalleryLaunchAction implements Action {
    public final Activity activity;
    public final PhotoId photoId;
    public final int requestCode;

    public GalleryLaunchAction(Activity a, PhotoId p, int code) {
        activity = a;
        photoId = p;
        requestCode = code;
    }

    @Override
    public final void onAction(Object result) {
        // The list is only forwarded to the proxy check; the launch does not depend on its
        // content.
        List perms = (List) result;
        Activity a = activity;
        PhotoId p = photoId;
        int code = requestCode;
        // Uses the dialog listener's static redirect slot with the static flag set, so a patch
        // there can replace this launch.
        if (PatchProxy.proxy(new Object[]{a, p, new Integer(code), perms}, null,
                AvatarPickerAction.GalleryPermissionDialogListener.changeQuickRedirect, true, 19024,
                new Class[]{Activity.class, PhotoId.class, int.class, List.class}, void.class).isSupported) {
            return;
        }
        Intent intent = SystemCameraActivity.startGalleryIntent(a, p);
        a.startActivityForResult(intent, code);
    }
}
