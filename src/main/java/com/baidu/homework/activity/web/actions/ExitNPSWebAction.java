/*
 * Dismisses the popup managed by NpsPopupHelper when the page asks, unless the hosting activity is
 * missing or already finishing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NpsPopupHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * 【退出NPS页面】
 */
@FeAction(name = "exitNps")
public class ExitNPSWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExitNPSWebAction() {

    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                            HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13886, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the activity is null or finishing, no dismissal is attempted; in every case the
        // callback is left unanswered.
        if(activity == null || activity.isFinishing()){
            return;
        }
        NpsPopupHelper.dismissPopup();
    }
}
