/*
 * Dialog cancel listener that reports a denial. When the dialog is cancelled, it invokes the
 * request's callback with false, unless a patch in PermissionRequest2's redirect handles the call
 * first. If the callback is null, nothing is reported.
 */
package app.permission3;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function1;

public final class CancelCallback implements DialogInterface.OnCancelListener {
    public final PermissionRequest2 request;

    public CancelCallback(PermissionRequest2 request) {
        this.request = request;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PermissionRequest2 request = this.request;
        if (!PatchProxy.proxy(new Object[]{request, dialogInterface}, null, PermissionRequest2.changeQuickRedirect, true,
                16009, new Class[]{PermissionRequest2.class, DialogInterface.class}, void.class).isSupported) {
            Function1 callback = request.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }
}
