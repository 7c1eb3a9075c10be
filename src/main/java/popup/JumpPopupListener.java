package popup;

import com.baidu.homework.common.JumpPopupDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

/**
 * Close button of the sheet that asks before another app is opened: closing it counts as
 * cancelling the jump.
 */
public final class JumpPopupListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final JumpPopupDialog dialog;

    public JumpPopupListener(JumpPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override // ui.dialog.CloseListener
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 0, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.cancel();
    }
}
