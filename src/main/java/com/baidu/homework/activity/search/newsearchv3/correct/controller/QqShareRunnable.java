package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.BitmapUtils;

/**
 * Task where type picks the action. 0 shares for channel 1; any other value does nothing.
 */
public final class QqShareRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public QqShareRunnable(int i2, Object obj, Object obj2) {
        this.type = i2;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i2 = this.type;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i2) {
            case 0:
                CorrectShareController controller = (CorrectShareController) obj2;
                View view = (View) obj;
                if (PatchProxy.proxy(new Object[]{controller, view}, null, CorrectShareController.changeQuickRedirect, true, 7704, new Class[]{CorrectShareController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Bitmap bitmap = view != null ? BitmapUtils.INSTANCE.createBitmapFromView(view) : null;
                // Share type 1 matches channel 1 in ShareClickFunction.
                controller.shareBitmap(bitmap, 1);
                Dialog dialog = controller.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                controller.setDialog(null);
                return;
            // Any other type was a posted message of the ylh ad SDK's init listener, a
            // compiler-generated class that source can't name; nothing posts it.
            default:
                return;
        }
    }
}
