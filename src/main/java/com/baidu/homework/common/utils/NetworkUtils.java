/*
 * Reports the device's connectivity in several encodings. The simple checks either ask
 * ConnectivityManager for the active network or delegate to the ZybNetwork singleton, and several
 * public names just forward to those checks. getNetworkType2 grades the connection as 0 for none,
 * 1 for Wi-Fi or Ethernet, and 2 to 5 for the mobile generation. getDetailedNetworkType combines
 * Wi-Fi, the mobile APN name or the preferred APN's user column, and a high-speed test into codes
 * 0 and 4 to 17. getNetworkName maps those codes through NETWORK_NAMES. Every method can be
 * replaced by a patch through PatchProxy.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.ZybNetwork;
import com.dradenor.privacy.PrivateApis;

public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Queried by getDetailedNetworkType to read the preferred APN's user column when the active
     * network's extra info names no known APN.
     */
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * True only when an active network exists and reports connected; a missing manager, no active
     * network or any exception gives false.
     */
    public static boolean isActiveNetworkConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21056, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The connectivity checks under the names most callers use. */
    public static boolean isNetworkConnected() {
        return isNetworkConnected2();
    }

    public static boolean isWifiConnected() {
        return isWifiConnected2();
    }

    /**
     * Returns the 0 to 5 grade from getNetworkType2, not a ConnectivityManager type constant.
     */
    public static int getNetworkType() {
        return getNetworkType2();
    }

    /** The graded type of getNetworkType2. */
    public static int getNetworkGrade() {
        return getNetworkType2();
    }

    public static boolean isConnected() {
        return isNetworkConnected2();
    }

    public static boolean isWifi() {
        return isWifiConnected2();
    }

    /** Connected through a cellular network (2G to 5G). */
    public static boolean isMobileConnected() {
        // Any other ZybNetworkType value gives false.
        com.dradenor.net.ZybNetworkType type = ZybNetwork.getInstance().getNetworkType();
        return type == com.dradenor.net.ZybNetworkType.CONNECTION_2G || type == com.dradenor.net.ZybNetworkType.CONNECTION_3G
                || type == com.dradenor.net.ZybNetworkType.CONNECTION_4G || type == com.dradenor.net.ZybNetworkType.CONNECTION_5G;
    }

    public static boolean isNetworkConnected2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21055, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return ZybNetwork.getInstance().isNetworkConnected();
    }

    public static boolean isWifiConnected2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21058, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return ZybNetwork.getInstance().isWifiConnected();
    }

    /**
     * Grades the active connection: 0 for none or unknown, 1 for Wi-Fi or Ethernet, 2 for 2G, 3
     * for 3G, 4 for 4G and 5 for 5G. Any exception gives 0.
     */
    public static int getNetworkType2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21062, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            ConnectivityManager conMan = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan == null) {
                return 0;
            }
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo == null) {
                return 0;
            }
            // Types 1 and 9 are ConnectivityManager.TYPE_WIFI and TYPE_ETHERNET. Type 0 is
            // TYPE_MOBILE, whose subtype is graded below, and any other type gives 0.
            if (netInfo.getType() != 1 && netInfo.getType() != 9) {
                if (netInfo.getType() != 0) {
                    return 0;
                }
                NetworkInfo mobNetInfo = conMan.getNetworkInfo(0);
                if (mobNetInfo == null) {
                    return 0;
                }
                int subtype = mobNetInfo.getSubtype();
                // Subtype 20 is TelephonyManager.NETWORK_TYPE_NR.
                if (subtype == 20) {
                    return 5;
                }
                // Subtypes are TelephonyManager network types. GPRS, EDGE, CDMA and 1xRTT grade as
                // 2; UMTS, the EVDO variants, HSDPA, HSUPA, HSPA and IDEN as 3; LTE, EHRPD and
                // HSPAP as 4. For example, an LTE connection (13) returns 4, while GSM (16) or any
                // unlisted value returns 0.
                switch (subtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        return 3;
                    case 13:
                    case 14:
                    case 15:
                        return 4;
                    default:
                        return 0;
                }
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 0 when no network is available, 4 on Wi-Fi, and 5 to 16 for a mobile connection with
     * a recognised APN. Each APN has a high-speed code and a code two higher for slower links. 17
     * covers everything else, including Ethernet, an unrecognised APN and any exception. The patch
     * hook declares Context as the parameter type.
     */
    public static int getDetailedNetworkType(Activity activity) {
        boolean isHighSpeed;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21063, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            NetworkInfo netInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isAvailable()) {
                return 0;
            }
            if (netInfo.getType() == 1) {
                return 4;
            }
            if (netInfo.getType() == 0) {
                // High-speed test with its own hook. UMTS, EVDO 0/A/B, HSDPA, HSUPA, HSPA, LTE,
                // EHRPD and HSPAP count as fast; every other type, NR (20) included, and any
                // exception count as slow.
                PatchProxyResult speedResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21064, new Class[]{Context.class}, Boolean.TYPE);
                if (speedResult.isSupported) {
                    isHighSpeed = (Boolean) speedResult.result;
                } else {
                    try {
                        switch (((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                isHighSpeed = true;
                                break;
                            default:
                                isHighSpeed = false;
                                break;
                        }
                    } catch (Exception e) {
                        isHighSpeed = false;
                    }
                }
                String netMode = netInfo.getExtraInfo();
                if (netMode != null) {
                    // Matching ignores case: extra info "CMNET" returns 10 on an LTE link (fast)
                    // and 12 on EDGE (slow).
                    String netMode2 = netMode.toLowerCase();
                    if (netMode2.equals("cmwap")) {
                        return isHighSpeed ? 9 : 11;
                    } else if (netMode2.equals("cmnet")) {
                        return isHighSpeed ? 10 : 12;
                    } else if (netMode2.equals("3gnet") || netMode2.equals("uninet")) {
                        return isHighSpeed ? 14 : 16;
                    } else if (netMode2.equals("3gwap") || netMode2.equals("uniwap")) {
                        return isHighSpeed ? 13 : 15;
                    }
                }
                // Fallback when the APN name is absent or unmatched: the preferred APN's user
                // column decides between the ctwap and ctnet codes. The cursor is closed on every
                // path out of this block.
                Cursor c = null;
                try {
                    c = activity.getContentResolver().query(preferApnUri, null, null, null, null);
                    if (c != null) {
                        // The result of moveToFirst is not checked, so an empty cursor or a
                        // missing user column makes getString throw. That exception is logged and
                        // the method ends with 17.
                        c.moveToFirst();
                        String user = c.getString(c.getColumnIndex("user"));
                        if (!TextUtils.isEmpty(user) && user != null) {
                            if (user.startsWith("ctwap")) {
                                int i = isHighSpeed ? 5 : 7;
                                if (c != null) {
                                    c.close();
                                }
                                return i;
                            } else if (user.startsWith("ctnet")) {
                                int i2 = isHighSpeed ? 6 : 8;
                                if (c != null) {
                                    c.close();
                                }
                                return i2;
                            }
                        }
                    }
                    if (c != null) {
                        c.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    if (c != null) {
                        c.close();
                    }
                } catch (Throwable th) {
                    if (c != null) {
                        c.close();
                    }
                    throw th;
                }
            }
            // Reached when the type is neither Wi-Fi nor mobile, or when no APN rule matched.
            return 17;
        } catch (Exception e3) {
            e3.printStackTrace();
            return 17;
        }
    }

    /**
     * Indexed by detailed code minus 4, so the order must follow getDetailedNetworkType: 4 is
     * "wifi", 9 is "cmwap", 14 is "cunet" and 17 is "other".
     */
    private static final String[] NETWORK_NAMES = {"wifi", "ctwap", "ctnet", "ctwap_2g", "ctnet_2g", "cmwap", "cmnet",
            "cmwap_2g", "cmnet_2g", "cuwap", "cunet", "cuwap_2g", "cunet_2g", "other"};

    /**
     * The network of getDetailedNetworkType as the label the statistics log: 0 is "network
     * disabled", 4 to 17 carrier and connection labels, anything else or an error "unknow" (the
     * logged spelling).
     */
    public static String getNetworkName(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21067, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            int networkType = getDetailedNetworkType(activity);
            if (networkType == 0) {
                return "network disabled";
            }
            // Codes 1 to 3 fall outside the table and would read as "unknow", though the unpatched
            // getDetailedNetworkType does not produce them.
            return networkType >= 4 && networkType <= 17 ? NETWORK_NAMES[networkType - 4] : "unknow";
        } catch (Exception e) {
            e.printStackTrace();
            return "unknow";
        }
    }

    public static String getOperatorId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21068, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the operator through PrivateApis with the application context.
        return PrivateApis.getOperatorId(AppContext.context);
    }
}
