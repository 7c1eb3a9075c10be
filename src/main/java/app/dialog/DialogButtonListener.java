/*
 * Handles the two buttons of a dialog owned by a PicTranslator. Each click logs an event through
 * the owner, and the right button then asks for a new translation. Both methods return early when
 * the patch proxy reports a replacement.
 */
package app.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class DialogButtonListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The translator whose logging and translation methods the buttons call, fixed at
     * construction.
     */
    public final PicTranslator owner;

    public DialogButtonListener(PicTranslator owner) {
        this.owner = owner;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button only records the event and starts nothing else.
        this.owner.logEvent("FRT_002");
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PicTranslator owner = this.owner;
        // Right button logs first, then asks for a new translation (the camera again) with false.
        owner.logEvent("FRT_001");
        owner.requestTranslate(false);
    }
}
