/*
 * Runnable whose type picks the action. Type 0 captures the argument view as a bitmap, shares it
 * through the controller on channel 3, and dismisses and clears the controller's dialog;
 * ShareClickFunction posts it for channel 3. Type 1 passes an ActionStatEvent to
 * HybridStateObserverManager.dispatchActionEvent, and any other type throws
 * UnsupportedOperationException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.stat.ActionStatEvent;
import com.syronix.hybrid.stat.HybridStateObserverManager;
import com.dradenor.parent.utils.BitmapUtils;

public final class WechatShareRunnable implements Runnable {

    public final int type;

    public final Object receiver;

    public final Object argument;

    public WechatShareRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                CorrectShareController controller = (CorrectShareController) obj2;
                View view = (View) obj;
                // If Robust handles method 7702, the capture and share are skipped.
                if (PatchProxy.proxy(new Object[]{controller, view}, null, CorrectShareController.changeQuickRedirect, true, 7702, new Class[]{CorrectShareController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null view gives a null bitmap, which is still passed to shareBitmap with
                // channel 3.
                Bitmap bitmap = view != null ? BitmapUtils.INSTANCE.createBitmapFromView(view) : null;
                controller.shareBitmap(bitmap, 3);
                Dialog dialog = controller.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog reference is cleared even if no dialog was present.
                controller.setDialog(null);
                return;
            case 1:
                HybridStateObserverManager.dispatchActionEvent((HybridStateObserverManager) obj2, (ActionStatEvent) obj);
                return;
            default:
                // Stands in CameraSDKBaseActivity, which posts its own DeferredViewAction
                // (runDeferredViewAction) once the view is laid out.
                throw new UnsupportedOperationException("CameraSDKBaseActivity posts its own view action");
        }
    }
}
