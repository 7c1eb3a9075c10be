/*
 * Starts the A/B test request when the A/B test state reports no error and a request sender is
 * set, wrapping the caller's callback in SearchCallbackAdapter2; in every other case it invokes
 * the callback directly.
 */
package app.config;

import com.baidu.homework.activity.search.core.SearchCallbackAdapter2;
import com.baidu.homework.base.SimpleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import abtest.AbTestFacade;
import abtest.AbTestGlobals;
import abtest.AbTestRequest;

public final class RequestDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sender to run; null makes dispatch call the callback at once.
     */
    public AbTestRequest requestSender;

    public final void dispatch(SimpleCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 15625, new Class[]{SimpleCallback.class},
                void.class).isSupported) {
            return;
        }
        // The error flag is read through two patch hooks on AbTestFacade, falling back to
        // AbTestGlobals.hasError when neither is handled.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, AbTestFacade.changeQuickRedirect, true, 25553,
                new Class[0], boolean.class);
        boolean isError;
        if (result.isSupported) {
            isError = (Boolean) result.result;
        } else {
            PatchProxyResult companionResult = PatchProxy.proxy(new Object[0], AbTestFacade.helper,
                    AbTestFacade.changeQuickRedirect, false, 25568, new Class[0], boolean.class);
            isError = companionResult.isSupported ? ((Boolean) companionResult.result).booleanValue() : AbTestGlobals.hasError;
        }
        if (!isError) {
            AbTestRequest abTestRequest = this.requestSender;
            if (abTestRequest != null) {
                try {
                    abTestRequest.execute(new SearchCallbackAdapter2(callback)).start();
                    return;
                } catch (Exception e) {
                    callback.call();
                    return;
                }
            }
        }
        callback.call();
    }
}
