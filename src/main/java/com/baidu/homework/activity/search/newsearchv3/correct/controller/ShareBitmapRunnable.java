/*
 * Captures shareView as a bitmap, passes it to the controller's shareBitmap with channel 0, then
 * dismisses and clears the controller's dialog. ShareClickFunction posts it for channel 0.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.BitmapUtils;

public final class ShareBitmapRunnable implements Runnable {

    public final CorrectShareController controller;

    public final View shareView;

    public ShareBitmapRunnable(CorrectShareController correctShareController, View view) {
        this.controller = correctShareController;
        this.shareView = view;
    }

    @Override
    public final void run() {
        CorrectShareController controller = this.controller;
        View view = this.shareView;
        if (PatchProxy.proxy(new Object[]{controller, view}, null, CorrectShareController.changeQuickRedirect, true, 7703, new Class[]{CorrectShareController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view still reaches shareBitmap, with a null bitmap.
        Bitmap bitmap = view != null ? BitmapUtils.INSTANCE.createBitmapFromView(view) : null;
        controller.shareBitmap(bitmap, 0);
        Dialog dialog = controller.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog is cleared even when none was showing, so later reads see null.
        controller.setDialog(null);
    }
}
