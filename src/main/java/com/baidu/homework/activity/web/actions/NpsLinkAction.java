/*
 * Opens a web popup through NpsPopupHelper, using the linkUrl and linkTitle supplied by the page.
 * The page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NpsPopupHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "jumpToNps")
public class NpsLinkAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity component, JSONObject params, HybridWebView.JsCallback callback)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{component, params, callback}, this, changeQuickRedirect, false, 14084, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing keys become empty strings, so {"linkUrl":"u"} shows u with an empty title. How
        // an empty url is treated is left to NpsPopupHelper.
        NpsPopupHelper.showWebPopup(component,
                params.optString("linkUrl", ""), params.optString("linkTitle", ""));
    }
}
