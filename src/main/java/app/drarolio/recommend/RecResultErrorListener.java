/*
 * Network error callback for the recommendation request. Whatever the exception, it runs the
 * retake fallback it was built with, so a failed request ends like a tap with no image key.
 */
package app.drarolio.recommend;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error fallback: run retake.
 */
public final class RecResultErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchRetakeRunnable fallback;

    public RecResultErrorListener(SearchRetakeRunnable fallback) {
        this.fallback = fallback;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 3092, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The exception itself is not inspected.
        fallback.run();
    }
}
