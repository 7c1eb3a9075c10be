/*
 * Loads an RSA public key from PEM text and uses it to decrypt data. readPublicKey reads the
 * stream through readPemBody, which drops header and blank lines. parsePublicKey then
 * Base64-decodes the body into an X.509 key, and decryptWithPublicKey applies that key in decrypt
 * mode. Each method first defers to PatchProxy, and the three one-line methods at the end forward
 * to them under other names. Key-loading failures surface as Exception with a resource-string
 * message, while decryption failures return null.
 */
package com.baidu.homework.common.utils;

import android.util.Base64;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.utils.ResourceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaPublicKeyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] decryptWithPublicKey(byte[] data, PublicKey publicKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, publicKey}, null, changeQuickRedirect, true, 21207, new Class[]{byte[].class, PublicKey.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA");
            // Mode 2 is Cipher.DECRYPT_MODE; with a public key this recovers data encrypted with
            // the matching private key. "RSA" alone leaves mode and padding to the provider
            // default. Any failure, such as a null key or an oversized block, returns null.
            cipher.init(2, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static PublicKey readPublicKey(InputStream inputStream) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 21210, new Class[]{InputStream.class}, PublicKey.class);
        if (result.isSupported) {
            return (PublicKey) result.result;
        }
        try {
            // An IOException while reading becomes an Exception with one resource message, and a
            // NullPointerException, such as from a null stream, gets another. Exceptions from
            // parsePublicKey pass through as thrown.
            return parsePublicKey(readPemBody(inputStream));
        } catch (IOException e) {
            throw new Exception(ResourceUtils.getString(R.string.baiduhomework_e_rsa_00000002));
        } catch (NullPointerException e) {
            throw new Exception(ResourceUtils.getString(R.string.baiduhomework_e_nootin_00000002));
        }
    }

    public static PublicKey parsePublicKey(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21208, new Class[]{String.class}, PublicKey.class);
        if (result.isSupported) {
            return (PublicKey) result.result;
        }
        try {
            // Flag 2 is Base64.NO_WRAP. Each caught failure maps to its own resource message: an
            // unsupported algorithm, malformed key bytes, or a null string. Invalid Base64 makes
            // decode throw IllegalArgumentException, which is not among those caught.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(str, 2)));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(ResourceUtils.getString(R.string.baiduhomework_e_rsa_00000001));
        } catch (InvalidKeySpecException e) {
            throw new Exception(ResourceUtils.getString(R.string.baiduhomework_e_rsa_00000003));
        } catch (NullPointerException e) {
            throw new Exception(ResourceUtils.getString(R.string.baiduhomework_e_nootin_00000001));
        }
    }

    public static String readPemBody(InputStream inputStream) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 21212, new Class[]{InputStream.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the platform default charset and leaves the stream open, so the caller keeps
        // ownership of it.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                return sb.toString();
            }
            // Skip PEM header/footer lines such as "-----BEGIN PUBLIC KEY-----"
            if (!readLine.isEmpty() && readLine.charAt(0) != '-') {
                // Kept lines are joined with '\r', so the body lines "AB" and "CD" give
                // "AB\rCD\r". An empty stream gives an empty string.
                sb.append(readLine);
                sb.append('\r');
            }
        }
    }

    // The names callers use for the members above.
    public static PublicKey getPublicKey(String key) throws Exception { return parsePublicKey(key); }
    public static PublicKey loadPublicKey(InputStream inputStream) throws Exception { return readPublicKey(inputStream); }
    public static byte[] decrypt(byte[] data, PublicKey publicKey) { return decryptWithPublicKey(data, publicKey); }
}
