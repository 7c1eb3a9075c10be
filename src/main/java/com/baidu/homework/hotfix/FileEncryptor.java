/*
 * Decrypts a file with AES/CBC/PKCS5Padding by streaming it through a CipherOutputStream into a
 * new file. encryptFile asks createCipher for a cipher, copies the input in 2048-byte chunks, and
 * closes both streams through closeQuietly in its finally block. Each method first asks PatchProxy
 * whether the redirect in changeQuickRedirect handles the call and, if so, returns that result
 * instead of running its body. Failures are printed, not thrown.
 */
package com.baidu.homework.hotfix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {
    /**
     * Shared by all three methods; when a redirect here reports isSupported for a call, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * File 解密
     *
     * @param fileIn  输入文件
     * @param fileOut 输出文件
     * @return 返回 fileOut 文件，失败时返回 null
     */
    public static File encryptFile(File fileIn, String fileOut) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileIn, fileOut}, null, changeQuickRedirect, true, 19750, new Class[]{File.class, String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        CipherOutputStream cipherOut = null;
        FileInputStream inFIS = null;
        int count;
        byte[] buffer = new byte[2048];
        try {
            File endFile = new File(fileOut);
            // The cipher is built in DECRYPT_MODE, so fileOut receives the decrypted form of
            // fileIn.
            Cipher cipher = createCipher("", Cipher.DECRYPT_MODE);
            inFIS = new FileInputStream(fileIn);
            cipherOut = new CipherOutputStream(new FileOutputStream(endFile),
                    cipher);
            // read returns -1 only at end of stream; flushing does not force out bytes the cipher
            // still holds for an incomplete block.
            while ((count = inFIS.read(buffer)) >= 0) {
                cipherOut.write(buffer, 0, count);
                cipherOut.flush();
            }
            // The last block is unpadded and written only when cipherOut closes in finally; an
            // exception there is only printed, so endFile is still returned.
            return endFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(cipherOut);
            closeQuietly(inFIS);
        }
    }

    /**
     * 创建 Cipher
     *
     * @param secretKey 秘钥
     * @param mode      Cipher 类型
     * @return 返回 Cipher，失败时返回 null
     */
    private static Cipher createCipher(String secretKey, int mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secretKey, new Integer(mode)}, null, changeQuickRedirect, true, 19751, new Class[]{String.class, Integer.TYPE}, Cipher.class);
        if (proxyResult.isSupported) {
            return (Cipher) proxyResult.result;
        }
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other UTF-8 length throws here and the
            // method returns null.
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES");

            // 密码
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC needs an IV exactly one block long, so its length comes from getBlockSize.
            mCipher.init(mode, key, new IvParameterSpec(new byte[mCipher.getBlockSize()]));
            return mCipher;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 19752, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is accepted because encryptFile may reach finally before a stream was opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
