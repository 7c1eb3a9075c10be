/*
 * Handles the page's saleChangeBackGestureStatus request by turning swipe-back on or off for the
 * hosting activity. A ZybWebActivity gets both setWebSwapBackEnabled and setSwapBackEnabled. A
 * TitleActivity gets only setSwapBackEnabled, and other activities are left alone.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "saleChangeBackGestureStatus")
public class saleChangeBackGestureStatusAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String toStatus = "toStatus";

    @Override // com.baidu.homework.activity.web.actions.WebAction
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // Stops early when a Robust patch has handled the call, and also for any host that is
        // neither a TitleActivity nor a ZybWebActivity.
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 14521, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !(activity instanceof TitleActivity || activity instanceof ZybWebActivity)) {
            return;
        }
        // Only the value 1 enables swipe-back, while 0 or 2 both disable it. getInt throws
        // JSONException when toStatus is missing or not numeric, and then the activity stays
        // unchanged.
        boolean z = jSONObject.getInt("toStatus") == 1;
        if (activity instanceof ZybWebActivity) {
            ((ZybWebActivity) activity).setWebSwapBackEnabled(z);
        }
        ((ZybBaseActivity) activity).setSwapBackEnabled(z);
    }
}
