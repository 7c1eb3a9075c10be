/*
 * A dialog click listener that does nothing beyond the PatchProxy check, for buttons that only
 * need to close the dialog.
 */
package ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The body is empty whether or not the proxy reports support, so the click has no effect
        // here.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19578, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
        }
    }
}
