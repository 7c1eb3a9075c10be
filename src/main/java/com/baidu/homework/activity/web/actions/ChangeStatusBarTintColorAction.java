/*
 * Sets or clears the status bar dark mode depending on the page's status value, then replies
 * isSuccess as 1 when the chosen StatusBarUtil call returned true, and 0 otherwise.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 改变状态栏字体颜色，status 为 0 或 1，返回 isSuccess
 */

@FeAction(name = "changeStatusBarTintColor")
public class ChangeStatusBarTintColorAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13779, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stays 0 unless a branch below succeeds, so a status other than 0 or 1 still gets a
        // reply, with isSuccess 0.
        int result = 0;
        // optInt returns 0 for a missing or non-numeric status, so such input selects the
        // set-dark-mode branch. For example, {} is read as status 0.
        int statusBarTintColor = jsonObject.optInt("status");
        switch (statusBarTintColor){
            case 0:
                if (StatusBarUtil.setStatusBarDarkMode(activity)) {
                    result = 1;
                }
                break;
            case 1:
                if (StatusBarUtil.clearStatusBarDarkMode(activity)) {
                    result = 1;
                }
                break;

        }
        try {
            JSONObject resultObject = new JSONObject();
            resultObject.put("isSuccess", result);
            // The page is answered on every path, unless building the JSON throws, in which case
            // the exception is only printed.
            returnCallback.call(resultObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
