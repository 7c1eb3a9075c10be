/*
 * Holds small translate-screen helpers: an MD5 string for a byte array, and toasts for "no data
 * recognized" and network failures. Each helper first defers to PatchProxy when a patch is
 * installed.
 */
package com.homework.translate.utils;

import com.baidu.android.common.security.MD5Util;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TranslateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String computeMd5(byte[] data, boolean shortMd5) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Byte(shortMd5 ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 23342, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null data, or an exception thrown inside MD5Util, gives an empty string, so callers
        // always get a non-null result.
        if (data != null) {
            try {
                return MD5Util.toMd5(data, shortMd5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static void showNoDataToast() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogUtils.showToast("未识别到数据");
    }

    public static void showNetworkError(NetException ne) {
        if (PatchProxy.proxy(new Object[]{ne}, null, changeQuickRedirect, true, 23344, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null exception or a missing error code falls back to the generic "network is weak"
        // toast.
        if (ne == null || ne.getErrorCode() == null) {
            DialogUtils.showToast("网络不给力");
            return;
        }
        // Only codes 11051 and 9999 show the daily-limit toast, and every other code shows the
        // generic network message.
        if (ne.getErrorCode().code == 11051 || ne.getErrorCode().code == 9999) {
            DialogUtils.showToast("今天使用已达上限，明天再来吧");
        } else {
            DialogUtils.showToast("网络不给力");
        }
    }
}
