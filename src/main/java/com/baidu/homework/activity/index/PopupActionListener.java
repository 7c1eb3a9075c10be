/*
 * Handles taps on a popup image dialog. The cancel path and the close mark both dismiss through
 * the shared DialogFactory, then log an event chosen by mDialogType; types 2 and 3 each have their
 * own event names, and any other type logs nothing.
 */
package com.baidu.homework.activity.index;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import ui.dialog.ImageListener;
import app.stat2.StatisticsLogger;

public final class PopupActionListener implements ImageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogUtil;
    public final int mDialogType;

    public PopupActionListener(DialogFactory dialogUtil, int dialogType) {
        this.dialogUtil = dialogUtil;
        this.mDialogType = dialogType;
    }

    /**
     * A loaded image needs no handling. A tap on the image (onCancel) dismisses like the close mark.
     */
    @Override
    public final void onLoadImageSuccess() {
    }

    @Override
    public final void onCancel() {
        // A patch that reports itself supported skips both the dismissal and the event.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3456, new Class[0], Void.TYPE).isSupported) {
            this.dialogUtil.dismissDialog();
            int i = this.mDialogType;
            if (i == 2) {
                StatisticsLogger.logEvent("FA4_004");
            } else if (i == 3) {
                StatisticsLogger.logEvent("FA4_007");
            }
        }
    }

    @Override
    public final void onCloseClick() {
        // Same order as onCancel but with separate event names, so close-mark taps and cancels are
        // counted apart.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3457, new Class[0], Void.TYPE).isSupported) {
            this.dialogUtil.dismissDialog();
            int i = this.mDialogType;
            if (i == 2) {
                StatisticsLogger.logEvent("FA4_005");
            } else if (i == 3) {
                StatisticsLogger.logEvent("FA4_008");
            }
        }
    }
}
