/*
 * Opens a photo viewer for PhotoPreviewProvider callers. showPhotos starts MorePhotoShowActivity
 * with the given image list and mode once the PatchProxy check lets the call through.
 */
package app.pay2;

import android.app.Activity;

import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.syronix.export.PhotoPreviewProvider;

public final class PhotoPreviewLauncher implements PhotoPreviewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showPhotos(Activity activity, String[] pics, int mode, int enablePreviewMode) {
        if (PatchProxy.proxy(new Object[]{activity, pics, new Integer(mode), new Integer(enablePreviewMode)}, this,
                changeQuickRedirect, false, 24895,
                new Class[]{Activity.class, String[].class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // With a null activity no intent is built or started, so the call does nothing.
        if (activity != null) {
            // enablePreviewMode becomes true only when it equals 1, so 0, 2 or -1 all give false;
            // the false flag and the "image_preview" tag are fixed.
            activity.startActivity(MorePhotoShowActivity.createShowIntent(activity, pics, false, "image_preview", mode, enablePreviewMode == 1));
        }
    }
}
