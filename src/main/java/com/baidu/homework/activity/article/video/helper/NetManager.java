/*
 * Watches connectivity changes for an activity through a broadcast receiver and sorts each change
 * into wifi (1), mobile (2) or none (-1). The result goes into a static field, then to the Kotlin
 * listener, then, if a web bridge is set, to that bridge's page as a JavaScript message. register
 * must run before any change is reported, and unregister should get the same activity to drop the
 * receiver. networkType is static, so every NetManager instance writes to and reads from the same
 * value.
 */
package com.baidu.homework.activity.article.video.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.homework.activity.web.ActivityNetListener;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NetManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last classification written by any receiver; it stays 0 until the first broadcast is handled
     * while a listener or bridge is attached.
     */
    public static int networkType;
    public NetChangeReceiver netChangeReceiver;
    /**
     * Assigned by callers, not by register; while non-null, each change is also pushed into its
     * activity's webView.
     */
    public ActivityNetListener webBridge;
    /** Told the network type (1 wifi, 2 mobile, -1 none) on each change while registered. */
    public Function1<? super Integer, Unit> listener;

    /** Listens for network changes in activity's lifetime; a second call only swaps the listener. */
    public void register(Activity activity, Function1<? super Integer, Unit> stateListener) {
        if (this.netChangeReceiver == null) {
            this.netChangeReceiver = new NetChangeReceiver();
            activity.registerReceiver(this.netChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        this.listener = stateListener;
    }

    /**
     * With nothing registered this only clears the listener; webBridge is left as it is.
     */
    public void unregister(Activity activity) {
        if (this.netChangeReceiver != null) {
            activity.unregisterReceiver(this.netChangeReceiver);
            this.netChangeReceiver = null;
        }
        this.listener = null;
    }

    /**
     * Non-static inner class, so each broadcast reads the current listener and webBridge of the
     * owning NetManager.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NetChangeReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Nothing happens, not even the update of networkType, while neither a webBridge nor a
            // listener is attached. When a patch handles the call, the body is skipped.
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported && (NetManager.this.webBridge != null || NetManager.this.listener != null)) {
                DebugLogger.log("NetManager", "NetUtils.getMobileNetworkClass():" + NetworkUtils.getNetworkType2());
                // Wifi is checked only once the network is known to be connected, so a connected
                // non-wifi link counts as mobile (2).
                if (NetworkUtils.isNetworkConnected2()) {
                    if (NetworkUtils.isWifiConnected2()) {
                        NetManager.networkType = 1;
                    } else {
                        NetManager.networkType = 2;
                    }
                } else {
                    NetManager.networkType = -1;
                }
                // The Kotlin listener is told before the web page.
                if (NetManager.this.listener != null) {
                    NetManager.this.listener.invoke(NetManager.networkType);
                }
                ActivityNetListener webBridge = NetManager.this.webBridge;
                if (webBridge == null) {
                    return;
                }
                int networkType = NetManager.networkType;
                BaseCacheHybridActivity activity = webBridge.activity;
                // Tell the page the network state: '0' none, '1' mobile, '2' wifi
                if (!PatchProxy.proxy(new Object[]{new Integer(networkType)}, webBridge, ActivityNetListener.changeQuickRedirect, false, 13651, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // The page codes are not the networkType values: mobile 2 becomes '1' and wifi
                    // 1 becomes '2', so the value cannot be passed through as is.
                    if (networkType == -1) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '0')}void(0);");
                    } else if (networkType == 2) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '1')}void(0);");
                    } else if (networkType == 1) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '2')}void(0);");
                    } else {
                        // Fallback for any value other than -1, 1 and 2.
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '-1')}void(0);");
                    }
                }
            }
        }
    }

    public interface NetStateListener {
    }
}
