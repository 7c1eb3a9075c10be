/*
 * Opens the mall goods list for a groupId sent by the page, passing along its from and pvid tags.
 * Nothing happens when groupId is missing or empty, and the page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import app.mall.MallNavigator;

public class GoToMallGoodsListAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PARAM_GROUP_ID = "groupId";
    private static final String PARAM_FROM = "from";
    private static final String PARAM_ACTIVITY = "activity";
    private static final String PARAM_PVID = "pvid";
    private static final String PARAM_INSIDE = "inside";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13967, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString returns "" for a missing groupId, and an empty value stops the action here.
        String groupIdStr = json.optString(PARAM_GROUP_ID);
        if (!TextUtils.isEmpty(groupIdStr)) {
            long groupId = NumberParseUtils.parseLong(groupIdStr);

            // from and pvid default to "" when their keys are absent.
            String from = "";
            if (json.has(PARAM_FROM)) {
                from = json.getString(PARAM_FROM);
            }
            String activityFrom = "";
            if (json.has(PARAM_ACTIVITY)) {
                activityFrom = json.getString(PARAM_ACTIVITY);
            }
            String pvid = "";
            if (json.has(PARAM_PVID)) {
                pvid = json.optString(PARAM_PVID);
            }
            int inside = json.optInt(PARAM_INSIDE);

            // MallNavigator does the opening; only the parsed groupId, from and pvid reach it.
            MallNavigator.openGoodsList(activity, groupId, from, pvid);
        }
    }

}
