/*
 * Handles the saleLoginStatusSynchro request in two steps. It first stores the request's cookie
 * string as the passport session's zybuss token, then requests the user's info. A successful
 * response answers the JS callback with status 1 and a failed request answers with status 0, so
 * the page can tell whether the request made after the token change succeeded. The reply is
 * asynchronous: onAction returns before either listener runs.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.user.UserInfoRequests;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "saleLoginStatusSynchro")
public class saleLoginStatusSynchroAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key of the request field copied into the session token; onAction reads the same literal
     * directly.
     */
    private static final String INPUT_COOKIE = "cookie";
    private static final String INPUT_LOGIN_TYPE = "loginType";
    private static final String INPUT_PHONE = "phone";

    @Override // com.baidu.homework.activity.web.actions.WebAction
    public void onAction(final Activity activity, JSONObject jSONObject, final HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 14522, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when cookie is missing, so then neither the token update
        // nor the request happens and the exception goes to the caller.
        PassportSession.INSTANCE.setZybussToken(jSONObject.getString("cookie"));
        UserInfoRequests.requestUserInfo(activity, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Typed handler reached through the raw onResponse(Object) bridge below. The UserInfo
            // itself is never inspected; only the success is reported.
            public void onResponse(UserInfo userInfo) {
                if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14523, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("status", 1);
                        jsCallback.call(jSONObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14524, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the response to UserInfo and forwards it to the typed overload; a response
                // of another type would throw ClassCastException.
                onResponse((UserInfo) obj);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
            public void onErrorResponse(NetException netException) {
                if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 14525, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("status", 0);
                        jsCallback.call(jSONObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
