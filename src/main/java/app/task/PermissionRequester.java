package app.task;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Asks the system for runtime permissions on an activity. The answer comes back to that activity's
 * onRequestPermissionsResult with request code 1 (REQUEST_CODE).
 */
public final class PermissionRequester {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int REQUEST_CODE = 1;

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
