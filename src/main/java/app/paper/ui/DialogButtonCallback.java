/*
 * Adapts the two buttons of a ToastUtil dialog to ResultCallback calls, each passing an empty
 * string.
 */
package app.paper.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import animation.ResultCallback;
import ui.ToastUtil;

public final class DialogButtonCallback implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback leftCallback;
    public final ResultCallback rightCallback;

    public DialogButtonCallback(ResultCallback resultCallback, ResultCallback resultCallback2) {
        this.leftCallback = resultCallback;
        this.rightCallback = resultCallback2;
    }

    @Override
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32020, new Class[0], Void.TYPE).isSupported) {
            // The left callback is required: it is called without a null check, unlike the right
            // one.
            this.leftCallback.callback("");
        }
    }

    @Override
    public void OnRightButtonClick() {
        // The right callback is optional; showExitConfirm passes null here, so its right button
        // calls nothing back.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32021, new Class[0], Void.TYPE).isSupported && this.rightCallback != null) {
            this.rightCallback.callback("");
        }
    }
}
