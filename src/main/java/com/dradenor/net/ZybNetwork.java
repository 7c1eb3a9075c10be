package com.dradenor.net;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * What the app knows about the device's network: its kind, operator and address. By default each
 * question asks the system; in monitor mode the answers come from a provider that follows the
 * system's network callbacks and caches them.
 */
public class ZybNetwork {
    public static final Logger logger = LoggerFactory.getLogger("ZybNetwork");
    private static volatile ZybNetwork instance;

    private volatile Provider provider;

    /** Answers the network questions; initialize() runs when it becomes the current provider. */
    public interface Provider {
        void initialize();

        void refresh();

        ZybNetworkType getNetworkType();

        String getIpAddress();

        String getOperatorId();

        boolean isNetworkConnected();

        boolean isWifiConnected();
    }

    private ZybNetwork(Context context) {
        this.provider = new DefaultNetworkProvider(context);
        this.provider.initialize();
    }

    public static ZybNetwork getInstance() {
        if (instance == null) {
            synchronized (ZybNetwork.class) {
                if (instance == null) {
                    instance = new ZybNetwork(AppContext.context);
                }
            }
        }
        return instance;
    }

    /** Switches to the provider that follows the system's network callbacks. */
    public synchronized void enterMonitorMode() {
        if (provider instanceof MonitoredNetworkProvider) {
            return;
        }
        MonitoredNetworkProvider monitored = new MonitoredNetworkProvider(AppContext.context);
        NetworkMonitor.getInstance().startMonitoring(AppContext.context);
        monitored.initialize();
        provider = monitored;
    }

    /** Goes back to asking the system on each question. */
    public synchronized void exitMonitorMode() {
        Provider current = provider;
        if (!(current instanceof MonitoredNetworkProvider)) {
            return;
        }
        ((MonitoredNetworkProvider) current).unbindObserver();
        DefaultNetworkProvider fallback = new DefaultNetworkProvider(AppContext.context);
        fallback.initialize();
        provider = fallback;
    }

    public ZybNetworkType getNetworkType() {
        return provider.getNetworkType();
    }

    public String getOperatorId() {
        return provider.getOperatorId();
    }

    public boolean isNetworkConnected() {
        return provider.isNetworkConnected();
    }

    public boolean isWifiConnected() {
        return provider.isWifiConnected();
    }
}
