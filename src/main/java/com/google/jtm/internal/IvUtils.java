package com.google.jtm.internal;

import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * The initialization vector that the printer protocol hands to a block cipher: the bytes of the
 * given text, cut or zero-padded to the cipher's block size.
 */
public final class IvUtils {
    private IvUtils() {
    }

    public static byte[] b(Cipher cipher, String iv) {
        byte[] bytes = iv.getBytes();
        int size = cipher.getBlockSize();
        return size > 0 && bytes.length != size ? Arrays.copyOf(bytes, size) : bytes;
    }
}
