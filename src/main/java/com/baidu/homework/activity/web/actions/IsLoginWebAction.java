/*
 * Answers the page's login query by calling the JS callback with a JSON object whose isLogin field
 * holds the current login state.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;

public class IsLoginWebAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) {
        try {
            // The boolean is joined into JSON text, giving {"isLogin":true} or {"isLogin":false},
            // and returnCallback must not be null.
            JSONObject data = new JSONObject("{\"isLogin\":" + LoginManager.getInstance().isLoggedIn() + "}");
            returnCallback.call(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
