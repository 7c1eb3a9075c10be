/*
 * Opens the system settings screen that lets this app draw over other apps, started from the host
 * fragment for a result with request code 4.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import host.HostFragment;

/**
 * 悬浮窗权限申请
 */
public final class OverlayPermissionHelper {

    public HostFragment host;
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();


    /**
     * 从设置中申请权限
     */
    public final boolean requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // host must be set before this call; the package URI points the settings screen at this
        // app.
        Uri uri = Uri.fromParts("package", host.getContext().getPackageName(), null);
        intent.setData(uri);
        try {
            // A failed launch, such as no activity handling the intent, returns false instead of
            // throwing.
            host.startActivityForResult(intent, 4);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
