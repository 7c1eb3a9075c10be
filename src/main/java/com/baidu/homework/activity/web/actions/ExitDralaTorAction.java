/*
 * Closes the hosting activity at the page's request. It sets result code 107 with no data intent
 * before finishing, so the activity that started it receives 107 in onActivityResult.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "exitDralaTor")
public class ExitDralaTorAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExitDralaTorAction() {

    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                            HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13887, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if(activity != null){
            // setResult must run before finish for the code to be delivered with the close.
            activity.setResult(107, null);
            activity.finish();
        }
    }
}
