/*
 * Runnable that moves the composition search activity's listView to its first row when run.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToTopRunnable2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionSearchActivity activity;

    public ScrollToTopRunnable2(CompositionSearchActivity compositionSearchActivity) {
        this.activity = compositionSearchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 943, new Class[0], Void.TYPE).isSupported) {
            // setSelection jumps without animation; listView must already exist when this runs.
            this.activity.listView.setSelection(0);
        }
    }
}
