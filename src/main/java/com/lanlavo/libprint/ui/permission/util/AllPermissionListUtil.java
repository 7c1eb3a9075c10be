package com.lanlavo.libprint.ui.permission.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user grants the permissions the printer
 * needs; the result comes back to the activity under the request code.
 */
public final class AllPermissionListUtil {

    private AllPermissionListUtil() {
    }

    public static void goSettingActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
