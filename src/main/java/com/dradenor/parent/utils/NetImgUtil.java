/*
 * Turns a stored image key into a full image URL on one of two static hosts. Values that already
 * start with "http" are returned untouched, and null or empty input maps to an empty string.
 */
package com.dradenor.parent.utils;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.LibPreference;

public class NetImgUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Format token used when the USE_WEBP preference is on; the fallback token is f_jpg.
     */
    private static final String NEW_SUFFIX_WEBP = "f_webp";

    public static String getBigPic(String str, boolean z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 50849, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // For a relative key the suffix is f_webp only when both the USE_WEBP preference and z are
        // true. For example, "abc" with the preference on gives ".../abc@f_webp", but with z false
        // it gives ".../abc@f_jpg".
        return str.startsWith("http") ? str : "https://photos.static.example/" + str + "@" + ((PreferenceHelper.getBoolean(LibPreference.USE_WEBP) && z) ? NEW_SUFFIX_WEBP : "f_jpg");
    }

    public static String getBigPic(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 50851, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Defaults z to true, so webp follows the preference alone.
        return getBigPic(str, true);
    }

    public static String getSmallPic(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 50852, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Adds a fixed 200x200 processing spec before the format token, and unlike getBigPic the
        // preference alone picks webp: "abc" with the preference off ends in
        // "abc@s_0,w_200,h_200,f_jpg".
        return TextUtils.isEmpty(str) ? "" : str.startsWith("http") ? str : "https://photos.static.example/" + str + "@s_0,w_200,h_200," + (PreferenceHelper.getBoolean(LibPreference.USE_WEBP) ? NEW_SUFFIX_WEBP : "f_jpg");
    }

    public static String getZybBigPic(String str, boolean z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 50850, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.startsWith("http") ? str : "https://pictures.static.example/" + str + "" + (PreferenceHelper.getBoolean(LibPreference.USE_WEBP) ? ".jpg" : ".jpg");
    }
}
