/*
 * Keeps at most one popup window, dismissing it and dropping the reference in one call.
 */
package ui;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned from outside; dismiss clears it.
     */
    public PopupWindow popupWindow;

    public final void dismiss() {
        // A null or hidden window is left as is, so a window that is not showing keeps its
        // reference.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19615, new Class[0], Void.TYPE).isSupported || this.popupWindow == null || !this.popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
        // Cleared after dismissing, so a second dismiss call does nothing.
        this.popupWindow = null;
    }

    /** Told which item of the popup was clicked. */
    public interface PopupCallback {
        void onClickItem(int index);
    }
}
