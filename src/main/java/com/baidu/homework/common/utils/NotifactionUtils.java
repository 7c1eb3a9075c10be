/*
 * Holds the state behind StudyCoinPayInfoActivity's pay-status refresh: the activity, the last pay
 * status and the receiver. RefreshReceiver is an inner class, so it reads context and writes
 * isRefresh on its enclosing instance. context must be set before any broadcast arrives, because
 * onReceive dereferences it.
 */
package com.baidu.homework.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.user.StudyCoinPayInfoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotifactionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StudyCoinPayInfoActivity context;
    /**
     * Stays 0 until a broadcast arrives.
     */
    public int isRefresh;
    public RefreshReceiver receiver;

    /**
     * Updates isRefresh (the pay status) from a "postInfo" JSON extra. Broadcasts that arrive
     * after the activity starts finishing are dropped.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The patch check runs first. The isFinishing check needs context to be non-null.
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 21110, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported && !NotifactionUtils.this.context.isFinishing()) {
                String stringExtra = intent.getStringExtra("postInfo");
                Logger2.log("notifactionUtils ----- " + stringExtra);
                try {
                    // Example: postInfo {"payStatus":1} sets isRefresh to 1. {} sets it to 0,
                    // because optInt falls back to 0. Malformed JSON throws JSONException, so
                    // isRefresh keeps its old value.
                    NotifactionUtils.this.isRefresh = new JSONObject(stringExtra).optInt("payStatus");
                    Logger2.log("notifactionUtils ----- " + NotifactionUtils.this.isRefresh);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
