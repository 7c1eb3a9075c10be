/*
 * Holds a popup window together with its size, context and anchor, and closes the window when a
 * dismiss event arrives. onDismiss routes to dismissPopup unless a PatchProxy patch handles the
 * event first.
 */
package listener;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupController implements PopupWindow.OnDismissListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PopupWindow popupWindow;
    public int popupWidth;
    public int popupHeight;
    public Context context;
    public View anchorView;

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissPopup();
    }

    public void dismissPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31878, new Class[0], Void.TYPE).isSupported) {
            PopupWindow popupWindow = this.popupWindow;
            // With no window, or one already hidden, nothing happens, so repeated or late calls do
            // no harm.
            if (popupWindow != null && popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    public static final class PopupHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PopupController popup;

    }
}
