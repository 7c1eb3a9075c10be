/*
 * Opens a practice web page for a given tid in ZybWebActivity. It starts from the page-supplied
 * url, or a default guide path when none is given. It then appends tid, sid and comeFrom as query
 * parameters and turns the result into a full address through AppEnvironment.toH5Url. Nothing is
 * sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: js的跳转去做题页面
 */
public class GoExerciseNormalWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten on every call; a missing "tid" gives an empty string.
     */
    private String tid = "";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13963, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        tid = json.optString("tid");
        String from = json.optString("comeFrom");
        String url = json.optString("url");
        StringBuilder builder;
        // The separator depends on whether the url already has a query: "/a" becomes
        // "/a?tid=5&sid=5&comeFrom=x", and "/a?k=1" becomes "/a?k=1&tid=5&sid=5&comeFrom=x".
        if(!TextUtils.isEmpty(url)){
            builder = new StringBuilder(url);
            if (url.indexOf("?") < 0) {
                builder.append("?");
            }else {
                builder.append("&");
            }
        }else {
            builder = new StringBuilder("/practice/searchprac/guide?");
        }
        Intent intent = ZybWebActivity.createIntent(activity,
                AppEnvironment.toH5Url(builder.append("tid=").append(tid).append("&sid=").append(tid)
                        .append("&comeFrom=").append(from).toString()));
        activity.startActivity(intent);
    }

}
