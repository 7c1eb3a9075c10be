/*
 * Turns a dialog dismissal into a ResultCallback call: when the dialog closes, the wrapped
 * callback receives Boolean.TRUE, unless the PatchProxy check reports that a patch handled the
 * call.
 */
package com.baidu.homework.activity.index;

import android.content.DialogInterface;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final ResultCallback callback;

    public DismissCallbackListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ResultCallback callback = this.callback;
        // The check is keyed on AdDisplayHelper's redirect and receives both the callback and the
        // dialog, so a patch can replace the whole body, including the TRUE report.
        if (PatchProxy.proxy(new Object[]{callback, dialogInterface}, (Object) null, AdDisplayHelper.changeQuickRedirect, true, 3455, new Class[]{ResultCallback.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.callback(Boolean.TRUE);
    }
}
