/*
 * Opens a payment web page for the calling page and later returns a result through the page's
 * callback. onAction stores the activity and callback in fields, registers a local receiver for
 * FE_PAY_REFRESH and then starts a ZybWebActivity with the given URL. When PostNotificationAction
 * broadcasts that action, the receiver hands the intent's postInfo to refresh. refresh answers the
 * stored callback with {result: postInfo} and unregisters the receiver. The fields hold the values
 * from the latest onAction call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "platFePay")
public class PlatFePayAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host activity from the latest onAction; the receiver checks that it is not finishing and
     * uses it as the context for registering and unregistering.
     */
    Activity activity;

    /**
     * Callback of the page that started the payment; refresh answers it.
     */
    HybridWebView.JsCallback returnCallback;

    RefreshReceiver refreshReceiver;

    /**
     * Inner, non-static receiver, so it can reach the enclosing action's activity field and
     * refresh method.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive once the host activity is finishing are ignored.
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14117, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported && !activity.isFinishing()) {
                // postInfo is null if the broadcast carried no such extra.
                String postInfo = intent.getStringExtra("postInfo");
                dispatchRefresh(PlatFePayAction.this, postInfo);
            }
        }
    }

    private void refresh(String postInfo) {
        if (PatchProxy.proxy(new Object[]{postInfo}, this, changeQuickRedirect, false, 14116, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The finally block unregisters even when building the JSON throws, so a registration
        // answers at most one handled broadcast.
        try {
            returnCallback.call(new JSONObject().put("result", postInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            unRegisterR();
        }
    }

    private void registerR() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshReceiver = new RefreshReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app can reach the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, new IntentFilter(PostNotificationAction.FE_PAY_REFRESH));
    }

    private void unRegisterR() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards a call made before any registration.
        if (null != refreshReceiver) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14113, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        activity = mContext;
        // Registration comes before the new activity starts, so a broadcast from that page cannot
        // arrive before the receiver exists.
        registerR();
        // optString gives an empty string when url is absent.
        String url = data.optString("url");
        returnCallback = callback;
        mContext.startActivity(ZybWebActivity.createIntent(mContext, url));
    }

    /**
     * Static bridge the receiver uses to reach the private refresh.
     */
    public static void dispatchRefresh(PlatFePayAction action, String postInfo) {
        action.refresh(postInfo);
    }
}
