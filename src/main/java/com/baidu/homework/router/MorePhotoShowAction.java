/*
 * Photo preview provider that opens MorePhotoShowActivity to show the given image URLs, starting
 * at index pos.
 */
package com.baidu.homework.router;

import android.app.Activity;

import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.PhotoPreviewProvider;

public class MorePhotoShowAction implements PhotoPreviewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void showPhotos(Activity activity, String[] urls, int pos, int adjust) {
        if (PatchProxy.proxy(new Object[]{activity, urls, new Integer(pos), new Integer(adjust)}, this, changeQuickRedirect, false, 20040, new Class[]{Activity.class, String[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            // Only adjust == 1 passes true as the last argument; any other value passes false. The
            // third argument is always false and the tag is always image_preview.
            activity.startActivity(MorePhotoShowActivity.createShowIntent(activity, urls, false, "image_preview", pos, adjust == 1 ? true : false));
        }
    }

}
