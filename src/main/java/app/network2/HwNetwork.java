/*
 * Implements Volley's Network so that each request passes through a chain of patch hooks before
 * any HTTP traffic. performRequest first lets the redirect return a whole response. Unless a
 * second hook takes over, it then rejects a BaseRequest flagged requiresNetwork when no connection
 * is active. A third hook comes next, and httpStack is used only if no hook handles the call.
 * shouldShowTips reads a stored boolean unless the redirect supplies one.
 */
package app.network2;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.NoNetworkError;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.LibPreference;
import diagnostics.Logger2;

public final class HwNetwork implements Network {
    /**
     * Shared by every PatchProxy.proxy call here; whenever it reports a call as supported, that
     * result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 LOG = Logger2.forTag("network.HWNetwork");

    /**
     * Does the real HTTP exchange; it is dereferenced with no null check, so it must be set before
     * a request reaches the last step.
     */
    public HttpExecutor httpStack;

    public static boolean shouldShowTips() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{};
        PatchProxyResult result = PatchProxy.proxy(args,
                (Object) null, redirect, true, 17319, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            return PreferenceHelper.getBoolean(LibPreference.TIPS);
        }
    }

    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        Object[] args = new Object[]{request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Request.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect,
                false, 17321, paramTypes, NetworkResponse.class);
        if (result.isSupported) {
            return (NetworkResponse) result.result;
        } else {
            args = new Object[]{request};
            redirect = changeQuickRedirect;
            paramTypes = new Class[]{Request.class};
            // This hook returns nothing; if it handles the call, only the connectivity check is
            // skipped and execution goes on.
            result = PatchProxy.proxy(args, this, redirect, false, 17322, paramTypes, Void.TYPE);
            // Fails fast when the request needs a network and none is connected
            if (!result.isSupported && request instanceof BaseRequest && ((BaseRequest) request).requiresNetwork && !NetworkUtils.isActiveNetworkConnected()) {
                // The message comes from a string resource, so AppContext.context must already be
                // initialized.
                throw new NoNetworkError(AppContext.context.getString(2131820988));
            }

            args = new Object[]{request};
            redirect = changeQuickRedirect;
            paramTypes = new Class[]{Request.class};
            // Even after the connectivity check passes, this hook can still supply the response
            // instead of httpStack.
            result = PatchProxy.proxy(args, this, redirect, false, 17323, paramTypes, NetworkResponse.class);
            if (result.isSupported) {
                return (NetworkResponse) result.result;
            } else {
                LOG.debug("request start by http");
                // A VolleyError thrown by the stack passes straight to the caller.
                return this.httpStack.performRequest(request);
            }
        }
    }
}
