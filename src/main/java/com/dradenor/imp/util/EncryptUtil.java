/*
 * Encrypts a string with RC4 under a fixed key and Base64-encodes the result. It returns an empty
 * string for empty input or any failure.
 */
package com.dradenor.imp.util;

import android.util.Base64;

import com.baidu.homework.common.utils.Rc4Cipher;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EncryptUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String RC4_KEY = "YOUR_RC4_KEY";

    public static final String encrypt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 45278, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (!StringUtil.isEmpty(str)) {
                // getBytes uses the platform default charset. Flag 2 is Base64.NO_WRAP, so the
                // output has no line breaks.
                return Base64.encodeToString(new Rc4Cipher(RC4_KEY).crypt(str.getBytes()), 2);
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }
}
