/*
 * Finishes preparing a WeChat share once an earlier check reports a Boolean: true counts as
 * failure -1 and a failed registerApp counts as failure -2. Otherwise the activity's lifecycle is
 * hooked up and WeChatShare's result handler is published for WXAPIEntryActivity to read. The
 * wrapped callback gets null on failure or the registered IWXAPI on success, so the next step must
 * test for null. State is shared through static fields of WxLifecycleRegistry, which each
 * successful run overwrites.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.share.lifecycle.WxListenerLifecycleObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

import app.stat2.StatisticsLogger;
import app.webshare.ToastUtils2;
import app.lifecycle2.WxActivityLifecycleCallbacks;
import app.lifecycle2.WxLifecycleRegistry;

public final class ShareRegisterCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Next step of the share; it is given null on failure or the IWXAPI when registration
     * succeeds.
     */
    public final ResultCallback callback;
    public final WeChatShare.ShareChannel channel;
    public final Context context;
    public final WeChatShare helper;
    public final IWXAPI api;

    public ShareRegisterCallback(WeChatShare weChatShare, ResultCallback resultCallback, IWXAPI iWXAPI, WeChatShare.ShareChannel shareChannel, Context context) {
        this.helper = weChatShare;
        this.callback = resultCallback;
        this.api = iWXAPI;
        this.channel = shareChannel;
        this.context = context;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25245, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Boolean bool = (Boolean) obj;
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 25244, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A true result ends the chain early: the listener, if set, gets onFail(-1) and the next
        // step gets null, without registerApp being called.
        if (bool.booleanValue()) {
            if (!PatchProxy.proxy(new Object[0], this.helper, WeChatShare.changeQuickRedirect, false, 25213, new Class[0], Void.TYPE).isSupported) {
                WeChatShare.ShareCallback listener = this.helper.shareCallback;
                if (listener != null) {
                    listener.onFail(-1);
                }
            }
            this.callback.callback(null);
            return;
        }
        // registerApp with the configured app id must succeed before the API is handed on. On
        // false the listener gets onFail(-2), a toast is shown and a SHARE_ERROR event is logged,
        // labelled WEIXIN for the SESSION channel and TIMELINE for any other channel.
        if (!this.api.registerApp(ShareConfig.wxAppId)) {
            if (!PatchProxy.proxy(new Object[]{this.channel}, this.helper, WeChatShare.changeQuickRedirect, false, 25215, new Class[]{WeChatShare.ShareChannel.class}, Void.TYPE).isSupported) {
                WeChatShare.ShareCallback listener = this.helper.shareCallback;
                if (listener != null) {
                    listener.onFail(-2);
                }
                ToastUtils2.showAppToast("\u5206\u4eab\u5931\u8d25\u4e86~");
                StatisticsLogger.logEvent("SHARE_ERROR", this.channel == WeChatShare.ShareChannel.SESSION ? "WEIXIN" : "TIMELINE");
            }
            this.callback.callback(null);
            return;
        }
        Context context = this.context;
        // Re-bind the WeChat result listener to the lifecycle of the current activity
        if (!PatchProxy.proxy(new Object[]{context}, WxLifecycleRegistry.INSTANCE, WxLifecycleRegistry.changeQuickRedirect, false, 25263, new Class[]{Context.class}, Void.TYPE).isSupported && (context instanceof Activity)) {
            // Unregistering callbacks left by an earlier share keeps at most one such set on the
            // application; without it each share would add another.
            if (WxLifecycleRegistry.activityCallbacks != null) {
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(WxLifecycleRegistry.activityCallbacks);
                WxLifecycleRegistry.activityCallbacks = null;
            }
            // A ComponentActivity exposes a Lifecycle, so an observer is attached there. A plain
            // Activity instead gets application-wide callbacks that hold it weakly and are
            // remembered so the next run can unregister them.
            if (context instanceof ComponentActivity) {
                ((ComponentActivity) context).getLifecycle().addObserver(new WxListenerLifecycleObserver());
            } else {
                Activity activity = (Activity) context;
                WxActivityLifecycleCallbacks wxActivityLifecycleCallbacks = new WxActivityLifecycleCallbacks();
                wxActivityLifecycleCallbacks.activityRef = new WeakReference<>(activity);
                activity.getApplication().registerActivityLifecycleCallbacks(wxActivityLifecycleCallbacks);
                WxLifecycleRegistry.activityCallbacks = wxActivityLifecycleCallbacks;
            }
        }
        // Set even when the context is not an Activity, so WXAPIEntryActivity can route the WeChat
        // response to this share's handler.
        WxLifecycleRegistry.resultHandler = this.helper.resultHandler;
        this.callback.callback(this.api);
    }
}
