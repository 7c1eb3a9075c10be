package com.dradenor.recognition.model;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES decryption of a model file read in blocks: each block but the last is a whole number of
 * cipher blocks; the last one carries the PKCS5 padding.
 */
public final class DesUtil {

    private DesUtil() {
    }

    /** Decrypts the first len bytes of data with key; isLast marks the block that ends the file. */
    public static byte[] decryptDES(byte[] data, String key, boolean isLast, int len) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8));
        Cipher cipher = Cipher.getInstance(isLast ? "DES/ECB/PKCS5Padding" : "DES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher.doFinal(data, 0, len);
    }
}
