package com.baidu.homework.common.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.common.utils.Rc4Cipher;

/**
 * Encrypts a request value with the given RC4 cipher and hands it on Base64 encoded, in one line.
 */
public class EncryptUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** An empty value, or a failure, gives an empty string. */
    public static String encrypt(String str, Rc4Cipher rc4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, rc4}, null, changeQuickRedirect, true, 45279, new Class[]{String.class, Rc4Cipher.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                return Base64.encodeToString(rc4.crypt(str.getBytes()), Base64.NO_WRAP);
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }
}
