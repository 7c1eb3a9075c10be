/*
 * Lets the web page log the user out: onAction logs a quit-click statistics event, then calls
 * LoginManager.logout2(true). Nothing is sent to the JavaScript callback. A null activity makes
 * the call do nothing at all, so not even the event is logged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;
import stats.LoginManager;

@FeAction(name = "loginOut")
@Deprecated
public class LoginOutWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject data,
                         final HybridWebView.JsCallback returnCallback) throws JSONException {
        if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14056, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null)
            return;
        StatisticsLogger.logEvent("USER_ACCOUNT_QUIT_CLICK");
        LoginManager.getInstance().logout2(true);
    }
}
