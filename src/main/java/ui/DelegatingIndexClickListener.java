/*
 * Forwards the index of a clicked dialog item or button to a DialogItemListener unchanged.
 */
package ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelegatingIndexClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil.DialogItemListener listener;

    public DelegatingIndexClickListener(ToastUtil.DialogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A supported PatchProxy result ends the click before the listener is reached.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19577, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener makes the click a no-op; which is passed as-is, including negative
        // button codes.
        if (this.listener != null) {
            this.listener.onItemClick(which);
        }
    }
}
