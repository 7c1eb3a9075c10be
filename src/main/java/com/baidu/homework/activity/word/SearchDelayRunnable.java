/*
 * Runnable that calls showKeyboard on the WordSearchNewActivity it was built with. A Robust patch
 * check runs first, and when an installed patch reports the call as supported, the patch replaces
 * the body and the keyboard call is skipped.
 */
package com.baidu.homework.activity.word;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchDelayRunnable implements Runnable {
    public final WordSearchNewActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchDelayRunnable(final WordSearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14795,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.showKeyboard();
    }
}
