/*
 * Turns a page's postName request into an in-app local broadcast. PlusVipPaySuccessNotification
 * sends BANG_ZHU_REFRESH with no extras. kPayFEWebViewNotifi sends FE_PAY_REFRESH carrying
 * postInfo, which PlatFePayAction's receiver passes back to its waiting page. Other names and
 * requests without postName are ignored, and the callback is not used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PostNotificationAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Action string shared with PlatFePayAction, which registers its receiver for it.
     */
    public static final String FE_PAY_REFRESH = "com.brivolix.kPayFEWebViewNotifi";

    public static final String BANG_ZHU_REFRESH = "com.brivolix.PlusVipPaySuccessNotification";

    private static final String POST_NAME = "postName";

    private static final String POST_INFO = "postInfo";

    private String postName;

    Intent intent;

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14129, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without postName there is nothing to broadcast.
        if (!data.has(POST_NAME)) {
            return;
        }
        try {
            postName = data.getString(POST_NAME);
            if (postName.equals("PlusVipPaySuccessNotification")) {
                intent = new Intent(BANG_ZHU_REFRESH);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else if (postName.equals("kPayFEWebViewNotifi")) {
                intent = new Intent(FE_PAY_REFRESH);
                // optString puts an empty string when postInfo is absent, so the receiver gets a
                // non-null extra.
                intent.putExtra(POST_INFO, data.optString(POST_INFO));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
