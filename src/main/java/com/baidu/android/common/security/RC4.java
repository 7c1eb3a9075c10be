package com.baidu.android.common.security;

import com.baidu.homework.common.utils.Rc4Cipher;

/**
 * RC4 under the key given: encrypting and decrypting are the same stream transform, each call
 * starting the key stream afresh (Rc4Cipher.crypt).
 */
public class RC4 {
    private final Rc4Cipher cipher;

    public RC4(String key) {
        this.cipher = new Rc4Cipher(key);
    }

    public synchronized byte[] encrypt(byte[] data) {
        return cipher.crypt(data);
    }

    public synchronized byte[] decrypt(byte[] data) {
        return cipher.crypt(data);
    }
}
