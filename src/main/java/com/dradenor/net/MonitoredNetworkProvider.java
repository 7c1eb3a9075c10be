/*
 * Serves the network queries from cached values that NetworkMonitor keeps current through
 * NetworkObserver callbacks, instead of asking the system on each call. initialize registers this
 * object with the NetworkMonitor singleton and seeds the cache from the monitor's current
 * connection type and default network id. Connection type, IP address and operator id are written
 * under the write side of a read-write lock and read under its read side. A concurrent map from
 * network handle to IPv4 string lets connect, disconnect and type-change events, arriving in any
 * order, settle on the default network's address. As in DefaultNetworkProvider, each method first
 * lets a Robust hot patch replace it.
 */
package com.dradenor.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MonitoredNetworkProvider
        implements ZybNetwork.Provider, NetworkObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as UNKNOWN, so before the first callback isNetworkConnected reports true and
     * isWifiConnected reports false.
     */
    @NonNull
    private volatile ZybNetworkType mConnectionType = ZybNetworkType.CONNECTION_UNKNOWN;
    // synchronized by lock.
    private volatile String          mIpAddress;
    // synchronized by lock.
    private volatile String          mOperatorId;

    /**
     * Default network id from the latest type-change callback, -1 until one arrives. It is written
     * outside the lock, so volatile carries it across threads.
     */
    private volatile long mDefaultNetId = -1L;

    /**
     * Guards the cached type, IP and operator id; refreshImpl takes no lock of its own and runs
     * only inside onConnectionTypeChangedImpl's write lock.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * IPv4 string per network handle, filled on connect and emptied on disconnect. It is not
     * guarded by the read-write lock and relies on ConcurrentHashMap for thread safety. Handles
     * with no IPv4 address are stored as 0.0.0.0.
     */
    private       ConcurrentHashMap<Long, String> mNetworks   = new ConcurrentHashMap<>();

    @NonNull
    private final Context context;

    /**
     * Ethernet becomes WIFI and any value not listed becomes UNKNOWN. A null type makes the enum
     * switch throw NullPointerException.
     */
    public static ZybNetworkType connectTypeToNetworkType(NetworkChangeDetector.ConnectionType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { type }, null, changeQuickRedirect, true, 46124, new Class[] { NetworkChangeDetector.ConnectionType.class }, ZybNetworkType.class);
        if (result.isSupported) {
            return (ZybNetworkType) result.result;
        }
        switch (type) {
        case CONNECTION_2G:
            return ZybNetworkType.CONNECTION_2G;
        case CONNECTION_3G:
            return ZybNetworkType.CONNECTION_3G;
        case CONNECTION_4G:
            return ZybNetworkType.CONNECTION_4G;
        case CONNECTION_5G:
            return ZybNetworkType.CONNECTION_5G;
        case CONNECTION_ETHERNET:
            return ZybNetworkType.CONNECTION_WIFI;
        case CONNECTION_NONE:
            return ZybNetworkType.CONNECTION_NONE;
        case CONNECTION_WIFI:
            return ZybNetworkType.CONNECTION_WIFI;
        default:
            return ZybNetworkType.CONNECTION_UNKNOWN;
        }
    }

    public MonitoredNetworkProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns the last IPv4 address in netInfo.ipAddresses, or null when the array is null or
     * holds no 4-byte entry. Example: entries of 16, 4 and 4 bytes yield the text of the third
     * one.
     */
    @Nullable
    private String getIpFromNetworkInfo(NetworkChangeDetector.NetworkInformation netInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { netInfo }, this, changeQuickRedirect, false, 46121, new Class[] { NetworkChangeDetector.NetworkInformation.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ret = null;
        try {
            if (netInfo.ipAddresses == null) {
                return null;
            }

            for (int j = 0; j < netInfo.ipAddresses.length; j++) {
                byte[] ipAddress = netInfo.ipAddresses[j].address;
                if (ipAddress.length == 4) { // IPv4
                    // getByAddress throws only for an illegal length, and only 4-byte arrays reach
                    // it here, so the catch below just returns whatever was found so far.
                    ret = InetAddress.getByAddress(ipAddress).getHostAddress();
                }
            }
            return ret;
        } catch (UnknownHostException ignored) {
        }
        return ret;
    }

    @NonNull
    private String getIpFromNetworkInfoNonNull(NetworkChangeDetector.NetworkInformation netInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { netInfo }, this, changeQuickRedirect, false, 46122, new Class[] { NetworkChangeDetector.NetworkInformation.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ipAddress = getIpFromNetworkInfo(netInfo);
        return null == ipAddress ? IpUtils.DEFAULT_IP : ipAddress;
    }

    /**
     * Shared update path in which a null connectionType keeps the current type. IP and operator id
     * are reloaded together through refreshImpl only while no IP is cached, which is the case at
     * start and after refreshIP(null).
     */
    public void onConnectionTypeChangedImpl(@Nullable ZybNetworkType connectionType,
                                     @Nullable String newIpAddress) {
        if (PatchProxy.proxy(new Object[] { connectionType, newIpAddress }, this, changeQuickRedirect, false, 46116, new Class[] { ZybNetworkType.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        Lock writeLock = mReadWriteLock.writeLock();
        writeLock.lock();
        try {
            if (null != connectionType) {
                mConnectionType = connectionType;
            }
            // only update ipAddress when current IpAddress is null
            if (mIpAddress == null) {
                refreshImpl(newIpAddress);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Stores the given IP, null included; a null makes the next onConnectionTypeChangedImpl reload
     * both IP and operator id.
     */
    public void refreshIP(@Nullable String ipAddress) {
        if (PatchProxy.proxy(new Object[] { ipAddress }, this, changeQuickRedirect, false, 46117, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }
        Lock writeLock = mReadWriteLock.writeLock();
        writeLock.lock();
        try {
            if(!TextUtils.equals(ipAddress, mIpAddress))
                mIpAddress = ipAddress;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Reloads only the operator id under the write lock, leaving type and IP as they are.
     */
    public void refreshOp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Lock writeLock = mReadWriteLock.writeLock();
        writeLock.lock();
        try {
            mOperatorId = DeviceUtils2.getOperatorId(context);
        } finally {
            writeLock.unlock();
        }

    }


    /**
     * The caller must hold the write lock. A null argument falls back to IpUtils.getIpAddress,
     * which never yields null, so the cached IP is non-null after this runs.
     */
    private void refreshImpl(@Nullable String ipAddress) {
        if (PatchProxy.proxy(new Object[] { ipAddress }, this, changeQuickRedirect, false, 46115, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }
        mIpAddress = (null == ipAddress ? IpUtils.getIpAddress(context) : ipAddress);
        mOperatorId = DeviceUtils2.getOperatorId(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // re-register the observer.
        unbindObserver();
        bindObserver();
        // Replays the monitor's current state through the normal callback, so the getters have
        // values before the first real event.
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        onConnectionTypeChanged(monitor.getCurrentConnectionType(), monitor.getDefaultNetId());
    }

    @Override
    public void refresh() {
        // With both arguments null, the type is kept and IP and operator id reload only when no IP
        // is cached; otherwise the cache is unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // force to refresh.
        onConnectionTypeChangedImpl(null, null);
    }

    /**
     * Registers with the NetworkMonitor singleton so the observer callbacks below start arriving;
     * initialize unbinds before calling this.
     */
    public void bindObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetworkMonitor.getInstance().addObserver(this);
    }

    public void unbindObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetworkMonitor.getInstance().removeObserver(this);
    }

    @Override
    public ZybNetworkType getNetworkType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46109, new Class[0], ZybNetworkType.class);
        if (result.isSupported) {
            return (ZybNetworkType) result.result;
        }
        // The read lock keeps this read from interleaving with a write that updates the type and
        // IP together.
        Lock readLock = mReadWriteLock.readLock();
        readLock.lock();
        try {
            return mConnectionType;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    @NonNull
    public String getIpAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46110, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Lock readLock = mReadWriteLock.readLock();
        readLock.lock();
        try {
            // A null cache, before any refresh or after refreshIP(null), reads as 0.0.0.0.
            return mIpAddress != null ? mIpAddress : IpUtils.DEFAULT_IP;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    @NonNull
    public String getOperatorId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46111, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Lock readLock = mReadWriteLock.readLock();
        readLock.lock();
        try {
            // Holds whatever DeviceUtils2.getOperatorId returned on the last refreshImpl or
            // refreshOp.
            return mOperatorId;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46107, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Lock readLock = mReadWriteLock.readLock();
        readLock.lock();
        try {
            // UNKNOWN counts as connected; only an explicit NONE reports false.
            return mConnectionType != ZybNetworkType.CONNECTION_NONE;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean isWifiConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46108, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Lock readLock = mReadWriteLock.readLock();
        readLock.lock();
        try {
            // Ethernet was mapped to WIFI on the way in, so wired links also report true.
            return mConnectionType == ZybNetworkType.CONNECTION_WIFI;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void onConnectionTypeChanged(NetworkChangeDetector.ConnectionType connectionType, long defNetId) {
        if (PatchProxy.proxy(new Object[] { connectionType, new Long(defNetId) }, this, changeQuickRedirect, false, 46119, new Class[] { NetworkChangeDetector.ConnectionType.class, Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        ZybNetworkType newConnectionType = connectTypeToNetworkType(connectionType);
        // Stored before the IP lookup below, so an onNetworkConnect that arrives later for this id
        // updates the cached IP.
        mDefaultNetId = defNetId;
        // Example: a NONE report while NetworkUtils still sees an active connection is turned into
        // UNKNOWN, which keeps isNetworkConnected true.
        if (newConnectionType == ZybNetworkType.CONNECTION_NONE
                    && NetworkUtils.isActiveNetworkConnected()
                    ) {
            // still connected but the type is unknown
            newConnectionType = ZybNetworkType.CONNECTION_UNKNOWN;
        }

        // Runs before refreshIP, so when no IP is cached it first loads one from IpUtils.
        // refreshIP then replaces it with the map entry for the default network, or with null when
        // the type is NONE or that network's entry has not arrived yet.
        onConnectionTypeChangedImpl(newConnectionType, null);
        if (newConnectionType == ZybNetworkType.CONNECTION_NONE) {
            refreshIP(null);
        } else {
            refreshIP(mNetworks.get(defNetId));
        }
    }

    @Override
    public void onNetworkConnect(NetworkChangeDetector.NetworkInformation netInfo) {
        if (PatchProxy.proxy(new Object[] { netInfo }, this, changeQuickRedirect, false, 46120, new Class[] { NetworkChangeDetector.NetworkInformation.class }, Void.TYPE).isSupported) {
            return;
        }
        // The address is stored per handle even when it is not the default, so a later type change
        // naming this handle finds it in mNetworks.
        String ipAddress = getIpFromNetworkInfoNonNull(netInfo);
        mNetworks.put(netInfo.handle, ipAddress);
        // Only the default network's address becomes the reported IP.
        if (netInfo.handle == mDefaultNetId) {
            refreshIP(ipAddress);
        }
    }

    @Override
    public void onNetworkDisconnect(long netId) {
        if (PatchProxy.proxy(new Object[] { new Long(netId) }, this, changeQuickRedirect, false, 46123, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // Losing one of several networks leaves the cached IP as it is, even when it came from the
        // removed handle; only an empty map resets it.
        mNetworks.remove(netId);
        if (mNetworks.isEmpty()) {
            // no network left: report the default address
            refreshIP(IpUtils.DEFAULT_IP);
        }
    }
}
