/*
 * Refreshes the stored user info after the page reports a change, but only when a user is logged
 * in. The page's arguments are ignored and it never gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "userInfoChange")
public class UserInfoChangeAction extends WebAction {

    @Override
    public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().fetchUserInfo(act, null, null);
        }

    }

}
