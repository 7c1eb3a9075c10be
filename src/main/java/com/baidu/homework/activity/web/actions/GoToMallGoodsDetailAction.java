/*
 * Opens a mall goods detail screen for the goodsId sent by the page, along with its from, pvid and
 * requestId tags. Nothing happens when goodsId is missing or empty. The page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import app.mall.MallNavigator;

public class GoToMallGoodsDetailAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PARAM_GOODS_ID = "goodsId";
    private static final String PARAM_FROM = "from";
    private static final String PARAM_ACTIVITY = "activity";
    private static final String PARAM_PVID = "pvid";
    private static final String PARAM_REQUEST_ID = "requestId";
    private static final String PARAM_INSIDE = "inside";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13966, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString gives "" for a missing key, so the empty check below also covers the no-id
        // case.
        String goodsIdStr = json.optString(PARAM_GOODS_ID);
        if (!TextUtils.isEmpty(goodsIdStr)) {
            // The id arrives as a string and is turned into a long by NumberParseUtils.
            long goodsId = NumberParseUtils.parseLong(goodsIdStr);

            String from = "";
            // Each optional tag defaults to "" when its key is absent.
            if(json.has(PARAM_FROM)){
                from = json.getString(PARAM_FROM);
            }
            String activityFrom = "";
            if(json.has(PARAM_ACTIVITY)){
                activityFrom = json.getString(PARAM_ACTIVITY);
            }
            String pvid = "";
            if(json.has(PARAM_PVID)){
                pvid = json.optString(PARAM_PVID);
            }
            String requestId="";
            if(json.has(PARAM_REQUEST_ID)){
                requestId = json.optString(PARAM_REQUEST_ID);
            }
            int inside = json.optInt(PARAM_INSIDE);

            // The intent is built and started only when no patch handles MallNavigator's detail
            // call. It passes from, requestId and pvid in that order.
            if (!PatchProxy.proxy(new Object[]{activity, new Long(goodsId), from, requestId, pvid}, null, MallNavigator.changeQuickRedirect, true, 9750, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                activity.startActivity(MallNavigator.createFeMallGoodsDetailIntent(activity, goodsId, from, requestId, pvid));
            }
        }
    }

}
