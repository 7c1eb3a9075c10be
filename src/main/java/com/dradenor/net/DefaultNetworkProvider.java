/*
 * Answers the ZybNetwork.Provider network queries by reading Android's ConnectivityManager on
 * every call. It keeps no state beyond the context it was given, so it needs no setup or refresh.
 * Each public method first asks the Robust PatchProxy whether a hot patch replaces it, and returns
 * the patch's value if so. Otherwise it computes the answer live. The connection type comes from
 * two steps: a check that the active network is connected or connecting, then a mapping of its
 * transport and, for mobile, its radio subtype into a 2G to 5G class.
 */
package com.dradenor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.SLog;

public class DefaultNetworkProvider implements ZybNetwork.Provider {
    /**
     * Redirect slot read by every PatchProxy.proxy call in this class; when a proxy result reports
     * isSupported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final Context context;

    /**
     * Classifies the active network as NONE when nothing is connected or connecting, WIFI for
     * Wi-Fi or Ethernet, 4G for WiMAX, and a 2G, 3G, 4G or 5G class by subtype for mobile. It
     * returns UNKNOWN for other transports, a missing ConnectivityManager or NetworkInfo, or an
     * exception.
     */
    static private ZybNetworkType getNetNetworkClass(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 46104, new Class[] { Context.class }, ZybNetworkType.class);
        if (result.isSupported) {
            return (ZybNetworkType) result.result;
        }
        // is the active network connected or connecting
        PatchProxyResult connectedResult = PatchProxy.proxy(new Object[] { context }, null, NetworkUtils.changeQuickRedirect, true, 21057, new Class[] { Context.class }, boolean.class);
        boolean connected;
        if (connectedResult.isSupported) {
            connected = (Boolean) connectedResult.result;
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager)
                                                 context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo activeInfo = cm.getActiveNetworkInfo();
                    if (activeInfo != null) {
                        connected = activeInfo.isConnectedOrConnecting();
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } catch (Exception e) {
                // A failure while reading connectivity counts as not connected, so the method
                // returns NONE rather than throwing.
                SLog.e("NetUtils", e);
                connected = false;
            }
        }
        if (!connected) {
            return ZybNetworkType.CONNECTION_NONE;
        }

        // The active network is fetched a second time here, so it can differ from the one checked
        // above; if it has vanished in between, the result is UNKNOWN rather than NONE.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                                             context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return ZybNetworkType.CONNECTION_UNKNOWN;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return ZybNetworkType.CONNECTION_UNKNOWN;
            }

            // Ethernet is reported as WIFI, so callers cannot tell a wired link from a Wi-Fi one.
            if (info.getType() == ConnectivityManager.TYPE_WIFI
                        || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return ZybNetworkType.CONNECTION_WIFI;
            }

            if (ConnectivityManager.TYPE_WIMAX == info.getType()) {
                return ZybNetworkType.CONNECTION_4G;
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype is read from the mobile NetworkInfo looked up by type, not from the
                // active one; a null lookup yields UNKNOWN.
                info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info == null) {
                    return ZybNetworkType.CONNECTION_UNKNOWN;
                }

                // Example: LTE gives 4G, HSPAP gives 3G, EDGE gives 2G and NR gives 5G. IWLAN is
                // counted as 4G, and any subtype not listed here falls to UNKNOWN.
                switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return ZybNetworkType.CONNECTION_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return ZybNetworkType.CONNECTION_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return ZybNetworkType.CONNECTION_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return ZybNetworkType.CONNECTION_5G;
                default:
                    return ZybNetworkType.CONNECTION_UNKNOWN;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged through ZybNetwork.logger and end at the UNKNOWN return below,
            // as do transports other than Wi-Fi, Ethernet, WiMAX and mobile.
            ZybNetwork.logger.e(e, "isNetworkConnectedOrConnecting error");
        }
        return ZybNetworkType.CONNECTION_UNKNOWN;
    }

    public DefaultNetworkProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Both lifecycle hooks are empty because nothing is cached between calls.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public ZybNetworkType getNetworkType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46101, new Class[0], ZybNetworkType.class);
        if (result.isSupported) {
            return (ZybNetworkType) result.result;
        }
        // Computed fresh on each call, so every poll costs a system service query but always sees
        // the current state.
        return getNetNetworkClass(context);
    }

    @Override
    @NonNull
    public String getIpAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46102, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return IpUtils.getIpAddress(context);
    }

    @Override
    @NonNull
    public String getOperatorId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46103, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A patch on DeviceUtils2 may answer first. Otherwise the operator id is read with the
        // application-wide AppContext.context, not this provider's context field.
        PatchProxyResult operatorResult = PatchProxy.proxy(new Object[0], null, DeviceUtils2.changeQuickRedirect, true, 20823, new Class[0], String.class);
        if (operatorResult.isSupported) {
            return (String) operatorResult.result;
        }
        return DeviceUtils2.getOperatorId(AppContext.context);
    }

    @Override
    public boolean isNetworkConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46099, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegated wholesale to NetworkUtils.isActiveNetworkConnected, whereas getNetworkType
        // runs its own connected-or-connecting test.
        return NetworkUtils.isActiveNetworkConnected();
    }

    @Override
    public boolean isWifiConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46100, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // As in getNetNetworkClass, a patch on NetworkUtils can supply the answer; the fallback
        // below uses AppContext.context rather than the context field.
        PatchProxyResult wifiResult = PatchProxy.proxy(new Object[0], null, NetworkUtils.changeQuickRedirect, true, 21059, new Class[0], boolean.class);
        if (wifiResult.isSupported) {
            return (Boolean) wifiResult.result;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager)
                                             AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    int type = info.getType();
                    // Ethernet counts as Wi-Fi here as in getNetworkType. However, this test
                    // requires isConnected, so a link that is still connecting reports false here
                    // while getNetworkType may already report WIFI.
                    if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                        return info.isConnected();
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Errors are printed and treated as not being on Wi-Fi.
            e.printStackTrace();
            return false;
        }
    }
}
