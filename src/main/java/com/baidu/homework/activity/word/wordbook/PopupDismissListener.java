/*
 * Attached to each word popup, so closing it by outside touch, release() or an explicit dismiss
 * removes the controller's pending countdown from the main handler, which also keeps the search
 * screen from opening.
 */
package com.baidu.homework.activity.word.wordbook;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stops the popup's progress countdown when the popup is dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PressLoadTask task;

    public PopupDismissListener(PressLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15258, new Class[0], Void.TYPE).isSupported) {
            // The countdown is read when the popup closes, so whichever one the controller holds
            // then is stopped.
            PressDelayController.ProgressRunnable task = this.task.controller.progressRunnable;
            if (task != null) {
                this.task.controller.handler.removeCallbacks(task);
            }
        }
    }
}
