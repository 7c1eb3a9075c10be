/*
 * Runs when the web page reports that an order was created, and stores true under
 * LivePreference.KEY_LIVE_REFRESH_NEW_TABUSER through PreferenceUtils2. Repeated calls leave the
 * value true. The request content and the callback are ignored, so no reply is sent, and a Robust
 * patch can replace the call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单回调
 */
@FeAction(name = "saleModuleCreatOrder")
public class SaleModuleCreatOrderAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14186, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setBoolean(LivePreference.KEY_LIVE_REFRESH_NEW_TABUSER, true);
    }
}
