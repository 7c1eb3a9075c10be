/*
 * Runs a permission request through a short-lived activity and reports back through a static
 * listener. requestPermission stores the listener in a static field, then starts this activity
 * with the permission names as an extra. onCreate hands those names to PermissionRequester, and
 * the result callback clears the listener, notifies it and finishes. The steps must happen in that
 * order, since onCreate closes at once if the extra or the stored listener is missing.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.task.PermissionRequester;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.PermissionActivity;

public class PermissionProcessRequireActivity extends Activity {

    private static final int VALUE_INPUT_PERMISSION = 1;
    private static final String KEY_INPUT_PERMISSIONS = "KEY_INPUT_PERMISSIONS";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared between the static launcher and the activity instance, so a second requestPermission
     * call before a result arrives replaces the first listener.
     */
    private static PermissionActivity.RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, final PermissionActivity.RequestListener requestListener) {
        // When the redirect proxy reports the call as supported, the proxy has handled it and the
        // body is skipped; each method opens with the same guard.
        if (PatchProxy.proxy(new Object[]{context, permissions, requestListener}, null, changeQuickRedirect, true, 51229, new Class[]{Context.class, String[].class, PermissionActivity.RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        PermissionProcessRequireActivity.sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionProcessRequireActivity.class);
        intent.putExtra(KEY_INPUT_PERMISSIONS, permissions);
        // Needed because the caller's Context may not be an Activity, and starting an activity
        // from such a context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51230, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        String[] stringArrayExtra = getIntent().getStringArrayExtra(KEY_INPUT_PERMISSIONS);
        // Without permission names or a listener there is nothing to ask for or report, so the
        // activity closes immediately.
        if (stringArrayExtra == null || sRequestListener == null) {
            finish();
            return;
        }
        PermissionRequester.requestPermissions(this, stringArrayExtra);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 51231, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading the field and then nulling it releases the reference and means a repeated result
        // finds null and skips the callback. The listener only learns that the request finished;
        // grant results are not passed on.
        PermissionActivity.RequestListener requestListener = sRequestListener;
        sRequestListener = null;
        if (requestListener != null) {
            requestListener.onRequestCallback();
        }
        finish();
    }

}
