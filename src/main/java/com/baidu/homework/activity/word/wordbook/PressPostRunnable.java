/*
 * Closes whatever popup the controller currently holds, reached through a PressStateListener, and
 * does nothing when no popup has been shown.
 */
package com.baidu.homework.activity.word.wordbook;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dismisses the word popup of the pressed item.
 */
public final class PressPostRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PressStateListener state;

    public PressPostRunnable(PressStateListener state) {
        this.state = state;
    }

    @Override
    public final void run()  {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15253, new Class[0], Void.TYPE).isSupported) {
            PopupWindow pw = state.controller.popupWindow;
            if (pw != null) {
                // Dismissal triggers the popup's PopupDismissListener, which stops its countdown.
                pw.dismiss();
            }
        }
    }
}
