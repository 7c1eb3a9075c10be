/*
 * Starts PlatformPayActivity for a result, using server, item, coupon and extra values read from
 * the page data, and keeps the page callback in mCallback. When the host forwards the result to
 * onActivityResult, a successful result that carries an order id goes back to the page as
 * {orderId: id}. Both calls must reach the same instance, since the callback lives only in that
 * field.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.common.PlatformPayActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用支付，使用 PlatformPayActivity
 */
public class PlatformPayAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onActivityResult reacts only to results tagged with this code, so results for other requests
     * pass through untouched.
     */
    private static final int REQUEST_CODE_PAY = generateRequestCode();
    private static final String ACTION_PARAM_ITEM_ID = "itemId";
    private static final String ACTION_PARAM_COUPON_LIST_ID = "couponListId";
    private static final String ACTION_PARAM_SERVER_ID = "serverId";
    private static final String PAY_EXT = "PAY_EXT";

    private static final String PAY_ORDER_ID = "orderId";
    private HybridWebView.JsCallback mCallback;

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback mCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mContext, data, mCallback}, this, changeQuickRedirect, false, 14119, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the null check, so a call with a missing activity or data still replaces
        // the previous callback.
        this.mCallback = mCallback;
        if (mContext != null && data != null) {
            // Missing numeric fields become 0 and missing strings become empty, so no key is
            // required to start the pay screen.
            int serverId = data.optInt(ACTION_PARAM_SERVER_ID);
            int itemId = data.optInt(ACTION_PARAM_ITEM_ID);
            String couponID = data.optString(ACTION_PARAM_COUPON_LIST_ID);
            String payExt = data.optString(PAY_EXT);
            mContext.startActivityForResult(PlatformPayActivity.createIntent(mContext,
                            couponID,
                            serverId,
                            itemId,
                            payExt),
                    REQUEST_CODE_PAY);
        }

    }

    @Override
    public void onActivityResult(Activity mContext, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{mContext, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14120, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled payments and results for other request codes produce no callback.
        if (requestCode == REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            try {
                if (mCallback != null && data != null) {
                    // -1 marks a result intent without an order id, and in that case the page is
                    // not called back; for example, id 98765 is sent as {orderId: 98765}.
                    long orderId = data.getLongExtra("OUTPUT_RESULT_ORDER_ID", -1);
                    if (orderId != -1) {
                        mCallback.call(new JSONObject().put(PAY_ORDER_ID, orderId));
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
