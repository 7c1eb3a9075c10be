package com.baidu.homework.common.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.common.security.RC4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Encrypts a request value with the given RC4 cipher and hands it on Base64 encoded, in one line.
 */
public class EncryptUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** An empty value, or a failure, gives an empty string. */
    public static String encrypt(String str, RC4 rc4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, rc4}, null, changeQuickRedirect, true, 45279, new Class[]{String.class, RC4.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                return Base64.encodeToString(rc4.encrypt(str.getBytes()), Base64.NO_WRAP);
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }
}
