/*
 * Reads title-related flags from a page URI's query string, turning a null URI, or any exception
 * thrown while parsing, into null or the given default.
 */
package com.dradenor.practice.paper.paper_result;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DralaTorHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 静态标题
     */
    public static final String P_STATIC_TITLE = "ZybStaticTitle";
    /**
     * 失败页面标题
     */
    public static final String P_ERROR_TITLE = "ZybErrorTitle";
    /**
     * 导航条显示与否 参数
     */
    public static final String P_HIDE_TITLE = "ZybHideTitle";
    /**
     * Checked only when ZybHideTitle has not already hidden the bar.
     */
    public static final String URI_PARAM_HIDE_NAV = "hideNativeTitleBar";

    public DralaTorHelper() {
    }

    /**
     * Returns the decoded value of the first matching parameter, or null when the key is absent.
     * An opaque URI such as mailto:x makes getQueryParameter throw, and that exception becomes
     * null here.
     */
    public String getStringQueryParameter(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, this, changeQuickRedirect, false, 51497, new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return uri != null ? uri.getQueryParameter(key) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows Uri.getBooleanQueryParameter: "false" or "0" in any case gives false, any other
     * present value gives true, and a missing key gives defaultValue. Example: ZybHideTitle=1
     * gives true.
     */
    public boolean getBooleanQueryParameter(Uri uri, String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51498, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return uri != null ? uri.getBooleanQueryParameter(key, defaultValue) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
