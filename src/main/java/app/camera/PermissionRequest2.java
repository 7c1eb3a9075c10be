/*
 * Holds one camera-permission request, shared by the confirm, granted, denied and settings
 * actions; every field is final and set once by the constructor.
 */
package app.camera;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class PermissionRequest2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final CameraPermissionHelper2.SuccessCallback successCallback;
    /**
     * Only SettingsDialogAction reads this, passing it through AppEnvironment.toH5Url.
     */
    public final String url;
    public final String[] permissions;

    public PermissionRequest2(Activity activity, CameraPermissionHelper2.SuccessCallback successCallback, String url, String[] permissions) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.url = url;
        this.permissions = permissions;
    }
}
