/*
 * Sends the two standard dialog button clicks on to a DialogButtonListener: the positive button
 * goes to OnLeftButtonClick and the negative button to OnRightButtonClick.
 */
package ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil.DialogButtonListener listener;

    public OptionClickListener(ToastUtil.DialogButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When PatchProxy reports this call as supported, the method returns here and the listener
        // is not told.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19567, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, and any other value is
        // ignored.
        if (which == -1) {
            if (this.listener != null) {
                this.listener.OnLeftButtonClick();
            }
        } else if (which == -2 && this.listener != null) {
            this.listener.OnRightButtonClick();
        }
    }
}
