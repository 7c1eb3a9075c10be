/*
 * Runnable that makes a stored view clickable again, used after the pay button is briefly blocked.
 */
package com.baidu.homework.activity.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewEnableRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // When the patch proxy reports the call as handled, the view is left unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.view.setClickable(true);
    }
}
