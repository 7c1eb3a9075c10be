/*
 * When run, scrolls the theme search activity's RecyclerView back to its first item.
 */
package com.baidu.homework.activity.composition.submit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToTopRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenThemeSearchActivity activity;

    public ScrollToTopRunnable(ZuoWenThemeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // scrollToPosition jumps straight to the item without animating.
        activity.recyclerView.scrollToPosition(0);
    }
}
