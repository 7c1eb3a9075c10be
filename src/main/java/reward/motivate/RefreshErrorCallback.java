/*
 * Handles a failed reward-info refresh by logging the error's code and message and then invoking
 * the supplied fallback with no argument. The cached reward info is left untouched.
 */
package reward.motivate;

import com.baidu.homework.activity.web.actions.LazyValueSupplier;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 刷新失败回调.
 */
public final class RefreshErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Invoked once for each error delivered to this listener.
     */
    public final LazyValueSupplier fallbackCallback;

    public RefreshErrorCallback(LazyValueSupplier lazyValueSupplier) {
        this.fallbackCallback = lazyValueSupplier;
    }

    @Override
    public final void onErrorResponse(NetException exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 21931, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null exception still logs, with null in place of the code and the message.
        MotivateLogger.logWarning("quota.refresh fail code=" + (exc == null ? null : exc.getErrorCode()) + " msg=" + (exc == null ? null : exc.getMessage()) + ", keep previous");
        this.fallbackCallback.invoke();
    }
}
