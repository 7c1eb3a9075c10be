/*
 * Encrypts a string's bytes with RC4 under a fixed key and returns them as Base64 text.
 */
package com.syronix.imp.device;

import android.util.Base64;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EncryptUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String encryptBase64(String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 27585, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (!StringUtils.isEmpty(content)) {
                // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. A new cipher is made
                // on each call, so every call starts a fresh keystream and equal inputs give equal
                // outputs.
                return Base64.encodeToString(new Rc4Cipher("YOUR_RC4_KEY").encrypt(content.getBytes()), 2);
            }
        } catch (Throwable unused) {
        }
        // Reached for null or empty input and for any failure during encryption.
        return "";
    }
}
