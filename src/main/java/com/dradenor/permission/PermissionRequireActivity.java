/*
 * Requests the permissions named in its intent and sends at most one reply through the messenger.
 * It replies whether the dialog answers, the platform has no runtime permissions, or the screen
 * closes first.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The screen through which PermissionRequireDaemonThread asks for permissions from a context
 * without a window: it requests PARAM_PERMISSIONS and replies on PARAM_MESSENGER with 1 when all
 * are granted, else 0, and -2 when it closes without an answer.
 */
public class PermissionRequireActivity extends Activity {
    private Messenger messenger;
    private boolean replied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("PARAM_PERMISSIONS");
        messenger = getIntent().getParcelableExtra("PARAM_MESSENGER");
        if (permissions == null || messenger == null) {
            reply(-2);
            finish();
            return;
        }
        // Below Android 6.0 permissions are granted at install, so it replies granted without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1);
        } else {
            reply(1);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starting from length > 0 makes an empty result, as from an interrupted request, count as
        // denied. Otherwise any single denial gives 0.
        boolean pass = grantResults.length > 0;
        for (int result : grantResults) {
            pass &= result == PackageManager.PERMISSION_GRANTED;
        }
        reply(pass ? 1 : 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // If the screen goes away before any answer, this sends -2; after a reply, the replied
        // flag makes it do nothing.
        reply(-2);
        super.onDestroy();
    }

    private void reply(int what) {
        if (replied || messenger == null) {
            return;
        }
        // Set before sending, so a failed send is not tried again from onDestroy.
        replied = true;
        try {
            messenger.send(Message.obtain(null, what));
        } catch (RemoteException ignored) {
        }
    }
}
