/*
 * Runs the stored action when the dialog is cancelled, unless a patch handles the call.
 */
package app.camera;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

public final class CancelActionListener implements DialogInterface.OnCancelListener {
    public final CameraPermissionHelper2.ActionCallback action;

    public CancelActionListener(CameraPermissionHelper2.ActionCallback action) {
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The check is a static one, with no target object and the helper's changeQuickRedirect.
        if(!PatchProxy.proxy(new Object[]{this.action, dialog}, null, CameraPermissionHelper2.changeQuickRedirect, true, 19009, new Class[]{CameraPermissionHelper2.ActionCallback.class, DialogInterface.class}, Void.TYPE).isSupported) {
            this.action.onAction();
        }

    }
}
