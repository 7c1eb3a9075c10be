/*
 * Handles the hybrid plugin call that opens a debugging page: it takes the DebugProvider from the
 * provider registered with the global HybridManager and opens the page on the calling Activity. If
 * either the provider or its debug provider is missing, the call is reported as action not found
 * instead.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_showDebugerModel;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.DebugProvider;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * 展示调试平台
 */
public class CoreShowDebuggerPluginAction {
    /**
     * Robust patch slot; when a patch handles onPluginAction, the proxy result is supported and
     * the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_showDebugerModel.Param data,
                               ResultCallback<HYCore_showDebugerModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{call, data, callback}, this, changeQuickRedirect, false, 23771, new Class[]{PluginCall.class, HYCore_showDebugerModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = call.getActivity();
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        DebugProvider iw = provider == null ? null : provider.getDebugProvider();
        if (iw == null) {
            call.onActionNotFound();
            return;
        }

        iw.openDebugPage(activity);
    }

}
