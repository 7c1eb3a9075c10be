package com.baidu.homework.activity.article.video.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.web.ActivityNetListener;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;

/**
 * Holds the last network state seen by a receiver: 1 wifi, 2 mobile, -1 none. The field is static,
 * so every NetManager instance shares it.
 */
public final class NetManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int networkType;
    public NetChangeReceiver netChangeReceiver;
    public ActivityNetListener webBridge;

    public class NetChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NetChangeReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Nothing happens, not even the update of networkType, while no webBridge is attached.
            // When a patch handles the call, the body is skipped.
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported && NetManager.this.webBridge != null) {
                DebugLogger.log("NetManager", "NetUtils.getMobileNetworkClass():" + NetworkUtils.getNetworkType2());
                // Wifi is checked only once a connection exists, so a disconnected device always
                // yields -1.
                if (NetworkUtils.isNetworkConnected2()) {
                    if (NetworkUtils.isWifiConnected2()) {
                        NetManager.networkType = 1;
                    } else {
                        NetManager.networkType = 2;
                    }
                } else {
                    NetManager.networkType = -1;
                }
                ActivityNetListener webBridge = NetManager.this.webBridge;
                int networkType = NetManager.networkType;
                BaseCacheHybridActivity activity = webBridge.activity;
                // Tell the page the network state: '0' none, '1' mobile, '2' wifi
                if (!PatchProxy.proxy(new Object[]{new Integer(networkType)}, webBridge, ActivityNetListener.changeQuickRedirect, false, 13651, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // The internal codes do not match the page codes: internal 2 (mobile) is sent
                    // as '1' and internal 1 (wifi) as '2'. Any other value is sent as '-1'.
                    if (networkType == -1) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '0')}void(0);");
                    } else if (networkType == 2) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '1')}void(0);");
                    } else if (networkType == 1) {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '2')}void(0);");
                    } else {
                        activity.webView.loadUrl("javascript:if(window&&window.appMessage){window.appMessage('networkStatus', '-1')}void(0);");
                    }
                }
            }
        }
    }

    public interface NetStateListener {
    }
}
