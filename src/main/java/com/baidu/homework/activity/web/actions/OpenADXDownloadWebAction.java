/*
 * Handles an ad click request from a web page. The creative field holds JSON that Gson parses into
 * an AdxAdExchange creative meta. When that parse yields an object, the click is run through
 * ADXClickHelper with the url field, and the page is answered with an empty string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;
import com.syronix.imp.splash.nativ.ADXAdItem;

import jsonadapter.GsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenADXDownloadWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String INPUT_AD_URL = "url";
    private static final String INPUT_AD_DOWNLOAD = "creative";

    @Override
    public void onAction(Activity component, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{component, params, callback}, this, changeQuickRedirect, false, 14085, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null host or null params ends the call without a reply.
        if (component == null || params == null) {
            return;
        }

        // optString gives an empty string for a missing url, and that empty string is passed on to
        // the click context.
        String url = params.optString(INPUT_AD_URL);
        String download = params.optString(INPUT_AD_DOWNLOAD);

        // An absent or empty creative means no click and no callback, even when url is set.
        if (!StringUtils.isEmpty(download)) {

            AdxAdExchange.ListItem.Creativemeta creativemeta = GsonHolder.getGson().fromJson(download, AdxAdExchange.ListItem.Creativemeta.class);
            if (creativemeta != null) {

                new ADXAdItem.CreativeData(creativemeta);
                // The click uses only the activity and the url. The page gets an empty string
                // after the click is handled.
                new ADXClickHelper.ClickContext(component, 1, url).isPreClickHandled();

                callback.call("");
            }
        }

    }
}
