/*
 * Forwards the index of a clicked dialog item or button to a DialogItemListener unchanged.
 */
package ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IndexClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil.DialogItemListener listener;

    public IndexClickListener(ToastUtil.DialogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A supported PatchProxy result ends the click before the listener is reached.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19575, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative button codes are forwarded the same as list positions.
        if (this.listener != null) {
            this.listener.onItemClick(which);
        }
    }
}
