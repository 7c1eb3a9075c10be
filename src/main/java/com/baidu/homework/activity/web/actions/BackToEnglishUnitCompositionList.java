/*
 * Closes the current composition detail screen when a web page triggers this action, unless a
 * Robust patch handles the call first.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BackToEnglishUnitCompositionList extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity is cast to CompositionDetailActivity before finish, so any other activity type
     * raises ClassCastException; the web data and callback are not read.
     */
    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback websBridgeCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, webData, websBridgeCallback}, this, changeQuickRedirect, false, 13733, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ((CompositionDetailActivity) activity).finish();
    }
}
