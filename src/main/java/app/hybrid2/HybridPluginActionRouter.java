/*
 * Routes a JavaScript plugin action from a HybridWebView to the shared HybridPluginManager by
 * wrapping the action name, parameters and callback, together with the fragment's web view and the
 * fragment itself, into a JSPluginCall. When a Robust patch is installed for this method, it takes
 * over and supplies the result instead.
 */
package app.hybrid2;

import androidx.annotation.NonNull;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.plugin.HybridPluginManager;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.page.fragment.BaseCacheHybridFragment;

import org.json.JSONObject;

public final class HybridPluginActionRouter implements HybridWebView.PluginActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseCacheHybridFragment fragment;

    public HybridPluginActionRouter(BaseCacheHybridFragment baseCacheHybridFragment) {
        this.fragment = baseCacheHybridFragment;
    }

    @Override
    public boolean onAction(@NonNull String str, @NonNull JSONObject jSONObject, @NonNull HybridWebView.JsCallback jsCallback) {
        Object[] objArr = new Object[]{str, jSONObject, jsCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 40538, clsArr, cls);
        // If the patch redirect handles the call, its boxed Boolean is returned as is and the
        // normal routing never runs.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The listener reports the action as handled only when invokeAction returns a non-null
        // result; a null result makes it return false.
        return HybridPluginManager.getInstance().invokeAction(JSPluginCall.build(str, jSONObject, jsCallback, this.fragment.webView, this.fragment)) != null;
    }
}
