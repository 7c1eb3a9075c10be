/*
 * Reports the device's network state to web pages as a JSON object with a single status field.
 * buildNetworkStatus maps connectivity and the network type onto a small code and logs the result,
 * and getNetworkStatus exposes it publicly. onAction builds no status itself: it passes a
 * LazyValueSupplier to TaskHelper and hands the page callback, wrapped in JsCallbackConsumer, to
 * thenOnMain.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.feature.home.pages.knowledge.guide.LazyValueSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.nis.quicklogin.JsCallbackConsumer;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.hybrid.util.TaskHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreNetStatusAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoreNetStatusAction() {
    }

    public static JSONObject getNetworkStatus() {
        return buildNetworkStatus();
    }

    private static JSONObject buildNetworkStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], 
            (Object)null, 
            changeQuickRedirect, 
            true, 
            33526, 
            new Class[0], 
            JSONObject.class
        );
        // When the redirect hook reports the call as handled, its result is returned as is, with
        // no network check and no logging.
        if (proxyResult.isSupported) {
            return (JSONObject)proxyResult.result;
        } else {
            // 0 when offline, otherwise a code derived from the network type
            byte status = 0;
            if (NetworkUtils.isNetworkConnected2()) {
                // Types 1, 2 and 3 keep their own value, 4 and 5 share code 4, and any other type
                // becomes 5; for example type 5 gives {"status":4}.
                switch(NetworkUtils.getNetworkType2()) {
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 3:
                        status = 3;
                        break;
                    case 4:
                    case 5:
                        status = 4;
                        break;
                    default:
                        status = 5;
                }
            }

            JSONObject json = new JSONObject();
            
            try {
                // The mask changes nothing for codes 0 to 5; with a constant non-null key this put
                // cannot fail, so the empty catch only satisfies the checked exception.
                json.put("status", (int)(status & 255));
            } catch (JSONException e) {
            }

            HybridLogUtils.e("status: ", json);
            return json;
        }
    }

    public void onAction(Activity context, JSONObject json, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, jsCallback}, this, changeQuickRedirect, false, 33525, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            (new TaskHelper(new LazyValueSupplier(1))).thenOnMain(new JsCallbackConsumer(jsCallback));
        }
    }

}
