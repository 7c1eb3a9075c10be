/*
 * Permission action that, once both read and write storage permissions are held, passes the
 * activity and the stored timestamp to the image picker listener's onPickClick.
 */
package app.ad;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

public final class StoragePermissionAction implements com.yanzhenjie.permission.Action {
    public final Activity activity;
    public final ImagePickerController.ImageClickListener debouncer;
    /**
     * Stored at construction and passed unchanged to onPickClick.
     */
    public final long timestamp;

    @Override
    public final void onAction(Object permissions) {
        List list = (List) permissions;
        long timestamp = this.timestamp;
        Activity activity = this.activity;
        ImagePickerController.ImageClickListener debouncer = this.debouncer;
        // Both permissions must be held; with only one, or if PatchProxy reports the call as
        // handled, nothing happens. The cast below needs activity to be a FragmentActivity,
        // otherwise it throws ClassCastException.
        if (!PatchProxy.proxy(new Object[]{activity, debouncer, new Long(timestamp), list}, null, ImagePickerController.changeQuickRedirect, true, 29535, new Class[]{Activity.class, ImagePickerController.ImageClickListener.class, Long.TYPE, List.class}, Void.TYPE).isSupported
                && PermissionCheck.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            debouncer.onPickClick((FragmentActivity) activity, timestamp);
        }
    }

    public StoragePermissionAction(Activity activity, ImagePickerController.ImageClickListener debouncer, long timestamp) {
        this.activity = activity;
        this.debouncer = debouncer;
        this.timestamp = timestamp;
    }
}
