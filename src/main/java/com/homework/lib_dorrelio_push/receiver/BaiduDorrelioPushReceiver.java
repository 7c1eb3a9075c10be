/*
 * Broadcast receiver for push messages. It reads the intent extras, clears the app badge when the
 * app is in the foreground, logs the event, and posts a PushEventTask for the bundle to the
 * handler of the fallback PushStateHolder. The task is posted only when that holder's queuedTypes
 * contains the bundle's event_type. Nothing happens when the intent has no extras or when no
 * holder is set.
 */
package com.homework.lib_dorrelio_push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.utils.BadgeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import push2.PushEventTask;
import push2.PushMessageManager;
import push2.PushStateHolder;

import app.token.PushHelper;

import diagnostics.Logger2;

/**
 * 百度智推消息的接收器
 */
public class BaiduDorrelioPushReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReceive(Context mContext, Intent mIntent) {
        // The patch proxy may take over the whole call; a null intent is ignored.
        if (PatchProxy.proxy(new Object[]{mContext, mIntent}, this, changeQuickRedirect, false, 31287, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || mIntent == null) {
            return;
        }
        Bundle mBundle = mIntent.getExtras();
        if (mBundle != null) {
            PushStateHolder manager = PushHelper.fallbackProvider;
            // A second proxy check lets a patch replace the holder's handling, and the dispatch
            // below runs only when no patch handled it.
            if (manager != null && !PatchProxy.proxy(new Object[]{mBundle, mContext}, manager, PushStateHolder.changeQuickRedirect, false,
                    19413, new Class[]{Bundle.class, Context.class}, Void.TYPE).isSupported) {
                // Bundle.getInt returns 0 when the key is missing, so a bundle without event_type
                // is treated as type 0.
                int eventType = mBundle.getInt("event_type");
                if (PushMessageManager.isAppInForeground()) {
                    Logger2.forTag("UmengPush").debug("前台收到消息");
                    BadgeUtils.INSTANCE.clearBadge(mContext);
                }
                PushStateHolder.logger.debug("timeSnap = " + System.currentTimeMillis() + " : event_type = " + eventType + " bundle = "
                        + mBundle.toString());
                // 只分发关注的事件类型
                if (manager.queuedTypes.contains(eventType)) {
                    // Posting defers the work to the handler's thread instead of running it inside
                    // onReceive.
                    manager.handler.post(new PushEventTask(mBundle));
                }
            }
        }
    }
}
