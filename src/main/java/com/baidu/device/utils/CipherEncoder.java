/*
 * Encrypts the string's default-charset bytes with the given cipher and returns them as Base64
 * without line breaks (flag 2 is NO_WRAP).
 */
package com.baidu.device.utils;

import android.util.Base64;

public class CipherEncoder {

    public static String encryptToBase64(String data, Rc4Cipher cipher) {
        byte[] result = cipher.encrypt(data.getBytes());
        return Base64.encodeToString(result, 2);
    }

}
