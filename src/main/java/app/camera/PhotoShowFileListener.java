/*
 * Save listener for the photo viewer. Its three callbacks, saved, failed and cancelled, each
 * enable the activity's save button, so the button ends up enabled whichever way saving ends. The
 * saved file itself is not used.
 */
package app.camera;

import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.utils.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Re-enables the save button of {@link PhotoShowActivity} once saving has ended.
 */
public final class PhotoShowFileListener implements DeviceUtil.SaveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoShowActivity activity;

    public PhotoShowFileListener(PhotoShowActivity a) {
        activity = a;
    }

    @Override
    public final void onSaved(File file) {
        // Each callback has its own patch id, so a patch can replace one outcome without touching
        // the others.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18942, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        activity.saveButton.setEnabled(true);
    }

    @Override
    public final void onFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18941, new Class[0],
                void.class).isSupported) {
            return;
        }
        activity.saveButton.setEnabled(true);
    }

    @Override
    public final void onCancelled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18943, new Class[0],
                void.class).isSupported) {
            return;
        }
        activity.saveButton.setEnabled(true);
    }
}
