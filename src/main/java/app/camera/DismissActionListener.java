/*
 * On any dismissal of the dialog, calls the callback with null when flags[0] is true.
 */
package app.camera;

import android.content.DialogInterface;

import com.baidu.homework.activity.web.actions.DispatchCallback;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public final DispatchCallback callback;
    /**
     * Held as an array, so a write to flags[0] made elsewhere after construction is seen at
     * dismissal; an empty array throws ArrayIndexOutOfBoundsException then, unless a patch takes
     * the call.
     */
    public final boolean[] flags;

    public DismissActionListener(DispatchCallback callback, boolean[] flags) {
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Reports back only when the first flag was set before the dialog closed.
        if(!PatchProxy.proxy(new Object[]{this.callback, this.flags, dialog}, null, CameraPermissionHelper2.changeQuickRedirect, true, 19011, new Class[]{ResultCallback.class, boolean[].class, DialogInterface.class}, Void.TYPE).isSupported
                && this.flags[0]) {
            this.callback.callback(null);
        }
    }
}
