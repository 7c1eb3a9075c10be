/*
 * Listener for a two-button dialog in the pay activity. The left button does nothing, and the
 * right button starts payment confirmation for the position captured when the listener was built.
 */
package app.activity.actions;

import com.baidu.homework.activity.common.PlatformPayActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class PayConfirmListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlatformPayActivity activity;
    /**
     * Index handed unchanged to startPayConfirm; it is fixed for the life of the listener.
     */
    public final int position;

    public PayConfirmListener(PlatformPayActivity platformPayActivity, int i) {
        this.activity = platformPayActivity;
        this.position = i;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE).isSupported) {
            this.activity.startPayConfirm(this.position);
        }
    }
}
