/*
 * Serves OaidProvider as a registered service. Each method first offers its call to PatchProxy and
 * otherwise forwards it unchanged to the single proxy returned by
 * OaidProviderFactory.getOaidProvider().
 */
package com.dradenor.oaid.impl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidProvider;
import com.dradenor.oaid.OaidRequestClient;
import com.dradenor.router.annotation.ServiceImpl;

@ServiceImpl({OaidProvider.class})
public class OaidProviderRouteImpl implements OaidProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.oaid.OaidProvider
    public void preRequestPermission(Activity activity, String title, String desc) {
        if (PatchProxy.proxy(new Object[]{activity, title, desc}, this, changeQuickRedirect, false, 46898, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every instance of this class forwards to the same shared proxy, so request state and the
        // cached result are shared across all of them.
        OaidProviderFactory.getOaidProvider().preRequestPermission(activity, title, desc);
    }

    @Override // com.dradenor.oaid.OaidProvider
    public void request(Context context, @NonNull OaidCallack callack) {
        if (PatchProxy.proxy(new Object[]{context, callack}, this, changeQuickRedirect, false, 46897, new Class[]{Context.class, OaidCallack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is not called here; the proxy answers it when the shared fetch completes,
        // or from its cached result.
        OaidProviderFactory.getOaidProvider().request(context, callack);
    }

    @Override // com.dradenor.oaid.OaidProvider
    public void setClient(OaidRequestClient oaidRequestClient) {
        if (PatchProxy.proxy(new Object[]{oaidRequestClient}, this, changeQuickRedirect, false, 46896, new Class[]{OaidRequestClient.class}, Void.TYPE).isSupported) {
            return;
        }
        OaidProviderFactory.getOaidProvider().setClient(oaidRequestClient);
    }
}
