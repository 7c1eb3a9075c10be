/*
 * Chooses the OaidProvider for the app: getOaidProvider asks ServiceFactory for a registered
 * implementation and, if none is found, falls back to a provider that only answers requests with
 * an EmptyOaidResult. Each method first passes its call to the Robust PatchProxy and returns the
 * proxy's result whenever it reports isSupported.
 */
package com.dradenor.oaid;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.ServiceFactory;

public class OaidHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private static OaidProvider getDefaultOaidProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46841, new Class[0], OaidProvider.class);
        if (proxy.isSupported) {
            return (OaidProvider) proxy.result;
        }
        // A new anonymous provider is built on each call; setClient and preRequestPermission
        // ignore their arguments, so request is the only method that does anything.
        return new OaidProvider() { // from class: com.dradenor.oaid.OaidHelper.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.dradenor.oaid.OaidProvider
            public void setClient(OaidRequestClient client) {
            }

            @Override // com.dradenor.oaid.OaidProvider
            public void preRequestPermission(Activity activity, String str, String str2) {
            }

            @Override // com.dradenor.oaid.OaidProvider
            public void request(Context context, @NonNull OaidCallack oaidCallack) {
                if (PatchProxy.proxy(new Object[]{context, oaidCallack}, this, changeQuickRedirect, false, 46842, new Class[]{Context.class, OaidCallack.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Completes at once on the caller's thread, so callers still get their callback
                // when no real provider is registered.
                oaidCallack.onComplete(new EmptyOaidResult());
            }
        };
    }

    @NonNull
    public static OaidProvider getOaidProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46840, new Class[0], OaidProvider.class);
        if (proxy.isSupported) {
            return (OaidProvider) proxy.result;
        }
        OaidProvider oaidProvider = ServiceFactory.getService(OaidProvider.class);
        // A null from ServiceFactory means no provider is registered; the fallback keeps the
        // @NonNull return.
        return oaidProvider == null ? getDefaultOaidProvider() : oaidProvider;
    }
}
