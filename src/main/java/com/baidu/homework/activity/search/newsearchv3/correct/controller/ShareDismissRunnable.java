/*
 * Runnable whose type chooses one of three unrelated actions, with receiver and argument cast per
 * type. Type 0 captures the argument view as a bitmap, shares it through the controller on channel
 * 2, and dismisses and clears the controller's dialog; ShareClickFunction posts it for channel 2.
 * Type 1 hands a HybridStat to HybridStateObserverManager.dispatchStat. Any other type dismisses
 * an AccountLoginHolder's guide popup while its FragmentActivity is still alive.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.stat.HybridStat;
import com.syronix.hybrid.stat.HybridStateObserverManager;
import com.dradenor.parent.utils.BitmapUtils;

import app.privacy.AccountLoginHolder;

public final class ShareDismissRunnable implements Runnable {

    public final int type;

    public final Object receiver;

    public final Object argument;

    public ShareDismissRunnable(int i, Object obj, Object obj2) {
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
                if (PatchProxy.proxy(new Object[]{controller, view}, null, CorrectShareController.changeQuickRedirect, true, 7701, new Class[]{CorrectShareController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null view yields a null bitmap, which is still passed to shareBitmap.
                Bitmap bitmap = view != null ? BitmapUtils.INSTANCE.createBitmapFromView(view) : null;
                controller.shareBitmap(bitmap, 2);
                Dialog dialog = controller.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This runs whether or not a dialog existed.
                controller.setDialog(null);
                return;
            case 1:
                HybridStateObserverManager.dispatchStat((HybridStateObserverManager) obj2, (HybridStat) obj);
                return;
            default:
                Activity activity = (FragmentActivity) obj2;
                AccountLoginHolder holder = (AccountLoginHolder) obj;
                ChangeQuickRedirect changeQuickRedirect = AccountLoginHolder.changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{activity, holder}, null, changeQuickRedirect, true, 22421, new Class[]{Activity.class, AccountLoginHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The activity state is tested first, so the second Robust check (22405) is
                // consulted only for a live activity. A finishing or destroyed activity leaves the
                // popup untouched.
                if (activity.isFinishing() || activity.isDestroyed() || PatchProxy.proxy(new Object[0], holder, AccountLoginHolder.changeQuickRedirect, false, 22405, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PopupWindowHelper popupWindowHelper = holder.guidePopup;
                // Skipped when the holder has no guidePopup.
                if (popupWindowHelper != null) {
                    popupWindowHelper.dismissPopup();
                }
                return;
        }
    }
}
