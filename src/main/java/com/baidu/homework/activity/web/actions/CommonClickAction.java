package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;
import com.syronix.imp.splash.AdxSplashUtils;
import com.dradenor.gson.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an ad click reported by the web page and replies with a numeric click result. onAction
 * reads the ad fields and first lets deep-link ads (btype 9) try their deep link; if it does not
 * take the click, the ad is treated as btype 1. It then builds a click context from the activity,
 * btype and url, maps btype to a result code and sends that code to the page through callBack.
 */
public class CommonClickAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_AD_URL = "url";
    private static final String INPUT_AD_BTYPE = "btype";
    private static final String INPUT_AD_BANNER_ID = "bannerId";
    private static final String INPUT_AD_DOWNLOAD = "creative";
    private static final String INPUT_AD_DOWNLOAD_TYPE = "clickType";
    private static final String INPUT_AD_DOWNLOAD_CANCELLABLE = "cancellable";
    private static final String INPUT_AD_DEEP_LINK = "deeplink";
    private static final String INPUT_AD_HYBRIDPAGE_TYPE = "hybridPageType";
    private static final String INPUT_AD_SHARED_CLICK = "shareclick";

    public CommonClickAction() {
    }

    /**
     * Wraps status in a ClickResult, serializes it with GsonUtils and passes the JSON string to
     * the page; a null callback means the result is dropped.
     */
    public void callBack(HybridWebView.JsCallback jsCallback, int status) {
        if (!PatchProxy.proxy(new Object[]{jsCallback, status}, this, changeQuickRedirect, false, 13797, new Class[]{HybridWebView.JsCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The constructor argument does not set the field, so the status is assigned right
            // after.
            CommonClickAction.ClickResult result = new CommonClickAction.ClickResult(0);
            result.clickResult = status;
            if (null != jsCallback) {
                jsCallback.call(GsonUtils.toJson(result));
            }

        }
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13796, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // A null activity or data makes the whole click a no-op, with no reply sent.
            if (activity != null && objData != null) {
                int btype = objData.optInt("btype");
                String url = objData.optString("url");
                int bannerId = objData.optInt("bannerId");
                String dataStr = objData.optString("creative");
                int clickType = objData.optInt("clickType");
                boolean clientCancellable = objData.optBoolean("cancellable");
                String deeplinkStr = objData.optString("deeplink");
                int hybridPageType = objData.optInt("hybridPageType");
                String sharedClickStr = objData.optString("shareclick");
                // Deep-link ad: try the deep link first, otherwise handle it as type 1
                if(btype == 9) {
                    if(!StringUtils.isEmpty(deeplinkStr)) {
                        AdxAdExchange.ListItem.Deeplink deeplink = GsonUtils.<AdxAdExchange.ListItem.Deeplink>fromJsonSafe(deeplinkStr, AdxAdExchange.ListItem.Deeplink.class);
                        // When the deep link takes the click, the page gets status 3 and the rest
                        // of the handling is skipped; an empty or unusable deep link falls
                        // through.
                        if(AdxSplashUtils.getInstance().isDeepLinkConsumeClick(activity, deeplink)) {
                            this.callBack(jsCallback, 3);
                            return;
                        }
                    }
                    // Rewriting btype before the context is built makes a fallen-through deep-link
                    // ad behave exactly like a btype 1 ad, including its reply of 1.
                    btype = 1;
                }
                ADXClickHelper.ClickContext clickContext = new ADXClickHelper.ClickContext(activity, btype, url);
                // The banner id is carried on the context as its mode.
                clickContext.mode = bannerId;
                if(!TextUtils.isEmpty(sharedClickStr)) {
                    AdxAdExchange.ListItem.Shareclick shareclick = GsonUtils.<AdxAdExchange.ListItem.Shareclick>fromJsonSafe(sharedClickStr, AdxAdExchange.ListItem.Shareclick.class);
                }
                // Reply codes are 1 for btype 1, 2 for btype 4 and 0 for any other btype, while
                // the deep-link case already replied 3. For example, btype 9 whose deep link does
                // not take the click becomes 1 and replies 1.
                switch(btype) {
                    case 1:
                        callBack(jsCallback, 1);
                        break;
                    case 4:
                        callBack(jsCallback, 2);
                        break;
                    default:
                        callBack(jsCallback, 0);
                        break;
                }

                // The page has already received its reply before the context is consulted here, so
                // nothing this call does changes the reported result.
                clickContext.isPreClickHandled();
            }

        }
    }

    /**
     * The reply's serialized shape, with the field written under its own name, e.g.
     * {"clickResult":2}.
     */
    public static class ClickResult implements INoProguard {
        int clickResult = 0;

        public ClickResult(int i) {
            this();
        }

        private ClickResult() {}
    }
}
