/*
 * Small static helpers for the translate feature: toasts for empty results and network errors, an
 * MD5 string of raw bytes, and the translate key from the routed TranslateService. Before its body
 * runs, each method checks for a Robust hot patch that would replace it.
 */
package app.utils;

import com.baidu.android.common.security.MD5Util;
import com.baidu.homework.common.net.NetException;
import com.homework.translate.router.TranslateService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public final class TranslateHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showNoDataToast() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows a fixed message saying that no data was recognized.
        ToastUtil.showToast("未识别到数据");
    }

    public static String computeMd5(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Byte((byte) 1)}, null, changeQuickRedirect, true, 33149, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null input and a hashing failure both return an empty string, so callers cannot tell the
        // two apart.
        if (data == null) {
            return "";
        }
        try {
            return MD5Util.toMd5(data, true);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showErrorToast(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 33151, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null exception, or one without an error code, gets the generic weak-network message.
        if (e == null || e.getErrorCode() == null) {
            ToastUtil.showToast("网络不给力");
        } else if (e.getErrorCode().code == 11051 || e.getErrorCode().code == 9999) {
            ToastUtil.showToast("今天使用已达上限，明天再来吧");
        } else {
            ToastUtil.showToast("网络不给力");
        }
    }

    public static String getTranslateResult() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33152, new Class[0], String.class);
        // Without a patch, the key comes from the TranslateService instance returned by the router
        // helper.
        return proxy.isSupported ? (String) proxy.result : ((TranslateService) android.support.v4.media.RouterAndAppendHelper.b(TranslateService.class)).getTranslateKey();
    }
}
