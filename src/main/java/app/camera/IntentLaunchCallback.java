/*
 * Holds a prepared Intent and request code and starts the Intent for result from the given
 * activity when onSuccess is called, with no further checks.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Starts the given intent for result once the permission has been granted.
 */
public final class IntentLaunchCallback implements CameraPermissionHelper2.SuccessCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public IntentLaunchCallback(Activity a, Intent i, int code) {
        activity = a;
        intent = i;
        requestCode = code;
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19028, new Class[0],
                void.class).isSupported) {
            return;
        }
        Intent i = intent;
        int code = requestCode;
        // The Intent is started as given, and its result comes back to activity under requestCode.
        activity.startActivityForResult(i, code);
    }
}
