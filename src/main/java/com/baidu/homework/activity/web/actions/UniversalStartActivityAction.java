/*
 * Maps a page name from the web to an intent for a native screen and optionally launches it. It
 * then reports back to the page through the callback with a result object. Parameters come in a
 * positional array whose meaning depends on the page name. Unknown names or bad parameters leave
 * no intent and report false.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.composition.CompositionSearchActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversalStartActivityAction extends WebAction {

    /**
     * This extra is set to true on every launched intent, so the target screen can tell it was
     * started from a web page.
     */
    public static final String INPUT_FROM_WEB = "INPUT_FROM_WEB";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the reply object {"result": r}, for example {"result":true}. A patch may replace the
     * object returned.
     */
    private JSONObject result(boolean r) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(r?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 14266, new Class[]{boolean.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return new JSONObject().put("result", r);
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        // A null jsonObject returns before any callback.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14265, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || jsonObject == null) return;

        String pageName = jsonObject.optString("pageName");
        // launchNow defaults to true when missing.
        boolean launchNow = jsonObject.optBoolean("launchNow", true);
        JSONArray params = jsonObject.optJSONArray("params");

        //解析参数
        Intent intent = null;
        if ("CompositionHome".equalsIgnoreCase(pageName)) {
            // A true params[0] picks the English home route and false picks the Chinese one. A
            // non-boolean first element throws, the exception is swallowed, and intent stays null.
            if (params != null && params.length() >= 1) {
                try {
                    intent = ZybWebActivity.createIntent(activity, (params.getBoolean(0) ?
                                    PageRoute.ZYB_TOOLS_ENGLISH_HOME : PageRoute.ZYB_TOOLS_CHINESE_HOME).getHybridUrl());
                } catch (JSONException e) {
                }
            }
        } else if ("CompositionSearch".equalsIgnoreCase(pageName)) {
            // Needs at least two entries: an int at index 0 and a string at index 1, for example
            // [2, "spring"]. A parse failure leaves intent null.
            if (params != null && params.length() >= 2) {
                try {
                    intent = CompositionSearchActivity.createSearchIntent(activity, params.getInt(0), params.getString(1));
                } catch (JSONException e) {
                }
            }
        }

        boolean r = false;
        if (intent != null) {
            // With launchNow false the intent is built but not started, and the page still gets
            // true.
            if (launchNow) {
                try {
                    intent.putExtra(INPUT_FROM_WEB, true);
                    // A failure starting the activity is swallowed, and r stays false.
                    activity.startActivity(intent);
                    r = true;
                } catch (Exception ex) {
                }
            } else {
                r = true;
            }
        }

        // The callback runs whenever jsonObject is non-null, even when no intent was built.
        callback.call(result(r));
    }
}
