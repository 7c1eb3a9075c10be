/*
 * Forwards an exception to the UI thread by wrapping it in a DispatchRunnableAlt. Nothing happens
 * when its PatchProxy check reports the call as supported.
 */
package com.syronix.router;

import com.baidu.homework.activity.search.newsearchv3.whole.DispatchRunnableAlt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.tp.ThreadUtils;

public final class RouterErrorReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(final Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, null, changeQuickRedirect, true, 41072, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posting the wrapped exception here means callers on background threads, such as the
        // route loader, can report without touching UI state.
        ThreadUtils.runOnUiThread(new DispatchRunnableAlt(exception, 3));
    }
}
