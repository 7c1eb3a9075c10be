/*
 * Handles zyb_wxSubscribe, a one-time WeChat subscription request from the page. Page fields are
 * read with defaults and copied into a SubscribeParams object along with a result listener, then
 * handed to a fresh WxSubscribeHelper. The outcome reaches the page only through that listener:
 * success reports whether the user confirmed, and failure reports success 0.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.WxSubscribeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.wxapi.WXEntryActivity;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
    一次性订阅
 */
@FeAction(name = "zyb_wxSubscribe")
public class WxSubscribeAction extends WebAction{

    /**
     * Keys read from the page's JSON; each is optional, and a missing one yields an empty string
     * or the default given in onAction.
     */
    public static final String INPUT_WX_TEMPLATE_ID = "templateId";
    public static final String INPUT_WX_TITLE = "title";
    public static final String INPUT_WX_CONTENT = "content";
    public static final String INPUT_WX_APP_ID = "appId";
    public static final String INPUT_WX_URL = "url";
    public static final String INPUT_WX_SUBSCRIBE_ID = "id";
    public static final String INPUT_WX_SCENE = "scene";
    public static final String INPUT_WX_RESERVED = "reserved";
    public static final String INPUT_WX_IS_SEND = "isSend";
    public static final String INPUT_WX_COLOR = "color";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14336, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing string fields come back empty, while appId falls back to a fixed id, scene to
        // 1000 and isSend to 1.
        String subscribeId = jsonObject.optString(INPUT_WX_SUBSCRIBE_ID);
        String appId = jsonObject.optString(INPUT_WX_APP_ID, "YOUR_WECHAT_APP_ID");
        String templateId = jsonObject.optString(INPUT_WX_TEMPLATE_ID);
        String reserved = jsonObject.optString(INPUT_WX_RESERVED);
        int scene = jsonObject.optInt(INPUT_WX_SCENE, 1000);
        int isSend = jsonObject.optInt(INPUT_WX_IS_SEND, 1);
        String title = jsonObject.optString(INPUT_WX_TITLE);
        String content = jsonObject.optString(INPUT_WX_CONTENT);
        String color = jsonObject.optString(INPUT_WX_COLOR);
        String url = jsonObject.optString(INPUT_WX_URL);

        // Creating the params object first goes through a Robust redirect; when that handles it,
        // its result is used instead of a new SubscribeParams.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, WxSubscribeHelper.changeQuickRedirect, true, 21547, new Class[0], WxSubscribeHelper.SubscribeParams.class);
        WxSubscribeHelper.SubscribeParams params = result.isSupported ? (WxSubscribeHelper.SubscribeParams) result.result : new WxSubscribeHelper.SubscribeParams();
        // All fields must be filled before sendSubscribeRequest, which reads the page values from
        // this object.
        params.activity = activity;
        params.extra = subscribeId;
        params.appId = appId;
        params.scene = scene;
        params.reserved = reserved;
        params.templateId = templateId;
        params.sceneType = isSend;
        params.scheme = title;
        params.path = content;
        params.miniProgramType = color;
        params.tag = url;
        // The listener captures this call's jsCallback, so replies go back to the page that made
        // the request.
        params.listener = new WXEntryActivity.SubscribeResultListener() {
            @Override
            public void onSuccess(String appId, String reserved, String action, final int contentId, String extra) {
                if (PatchProxy.proxy(new Object[]{appId, reserved, action, new Integer(contentId), extra}, this, changeQuickRedirect, false, 14337, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (jsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // action is 1 only when the result action equals confirm and 0 otherwise,
                        // while success is always 1 here; any other action string gives action 0,
                        // success 1.
                        jsonObject.put("action", "confirm".equals(action) ? 1 : 0);
                        jsonObject.put("success", 1);
                        jsCallback.call(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14338, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (jsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Failure replies with success 0 and no action key.
                        jsonObject.put("success", 0);
                        jsCallback.call(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Unless a redirect handles sending, a new helper is built with its own callback set to
        // null, so results come back only through params.listener.
        if (!PatchProxy.proxy(new Object[0], params, WxSubscribeHelper.SubscribeParams.changeQuickRedirect, false, 21554, new Class[0], Void.TYPE).isSupported) {
            WxSubscribeHelper helper = new WxSubscribeHelper();
            helper.callback = null;
            helper.sendSubscribeRequest(params);
        }
    }
}
