/*
 * Turns strings into Base64 text of their RC4-encrypted bytes and back, optionally decompressing
 * after decryption. All calls go through one shared instance whose cipher is built once in the
 * private constructor.
 */
package com.baidu.homework.common.login.util;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.common.security.RC4;
import com.baidu.homework.common.utils.FileUtils;

/**
 * 加解密helper
 */
public class CipherHelper {

    private static CipherHelper instance = new CipherHelper();
    RC4 rc4;

    public static CipherHelper getInstance() {
        return instance;
    }

    private CipherHelper() {
        if (rc4 == null) {
            rc4 = new RC4("RC4_KEY_PLACEHOLDER");
        }
    }

    /**
     * 解密字符串，字符串先经过base64解码，然后再通过rc4解密
     */
    public String decryptString(String value, boolean isCompress) {
        if (!TextUtils.isEmpty(value)) {
            if (!isCompress) {
                // Decoded bytes are decrypted and read back in the platform default charset,
                // matching the getBytes call in encryptString.
                return new String(rc4.decrypt(decodeBase64(value)));
            } else  {
                return new String(FileUtils.decompress(rc4.decrypt(decodeBase64(value))));
            }
        }
        // Null or empty input yields an empty string rather than null.
        return "";
    }

    /**
     * 加密字符串
     */
    public String encryptString(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line; decodeBase64 reads it with the same flag.
        String bs =  Base64.encodeToString(rc4.encrypt(value.getBytes()), Base64.NO_WRAP);
        return bs;
    }


    private byte[] decodeBase64(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        try {
            return Base64.decode(base64String, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return base64String.getBytes();
        }
    }
}
