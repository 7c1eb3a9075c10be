/*
 * Decrypts a patch file into a new file with AES in CBC mode and PKCS5 padding, using a key built
 * from a fixed string constant. decryptFile reads the input in 2048-byte chunks and writes them
 * through a CipherOutputStream whose cipher comes from createCipher, then closes both streams with
 * closeQuietly. Every method first hands its arguments to Robust's PatchProxy, along with its own
 * numeric id and the shared changeQuickRedirect. When the result reports isSupported, the method
 * returns that result instead of running its body.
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

/**
 * AES文件解密工具
 */
public final class AesFileDecryptor {

    /**
     * AES key
     */
    private static final String COMPILE_AES_KEY = "AES_KEY_16_BYTES";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * AES解密文件
     *
     * @param patchFile       补丁文件
     * @param outputFilePath  解密后的文件存储为本地文件路径
     * @return File           解密之后的文件
     */
    public static File decryptFile(File patchFile, String outputFilePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                patchFile, outputFilePath
        }, null, changeQuickRedirect, true, 24300, new Class[]{
                File.class, String.class
        }, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }

        // Declared outside the try so finally can close whatever was opened; either may still be
        // null if an earlier step threw.
        CipherOutputStream cipherOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            File outputFile = new File(outputFilePath);
            Cipher createCipher = createCipher();
            fileInputStream = new FileInputStream(patchFile);
            cipherOutputStream = new CipherOutputStream(new FileOutputStream(outputFile), createCipher);
            byte[] bArr = new byte[2048];
            while (true) {
                int read = fileInputStream.read(bArr);
                // read gives -1 at end of file, and only a negative count ends the loop.
                if (read >= 0) {
                    cipherOutputStream.write(bArr, 0, read);
                    cipherOutputStream.flush();
                } else {
                    // 解密后的FILE路径，当且仅当补丁解密过程没有出现异常的时候返回。
                    return outputFile;
                }
            }
        } catch (Exception e) {
            // Any failure while opening, reading or decrypting is printed and reported as null.
            e.printStackTrace();
            return null;
        } finally {
            // The cipher stream closes first, which finishes decryption, writes the final block
            // and closes the underlying FileOutputStream, all after the return value has been
            // chosen.
            closeQuietly(cipherOutputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * 创建Cipher实例
     *
     * @return Cipher
     */
    public static Cipher createCipher() {
        // Here the proxy arguments are the key constant and DECRYPT_MODE, although the method
        // itself takes no parameters.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                COMPILE_AES_KEY, Integer.valueOf(Cipher.DECRYPT_MODE)
        }, null, changeQuickRedirect, true, 24301, new Class[]{
                String.class, Integer.TYPE
        }, Cipher.class);
        if (proxy.isSupported) {
            return (Cipher) proxy.result;
        }

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    COMPILE_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is a zero-filled array one cipher block long, which is 16 bytes for AES.
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec,
                    new IvParameterSpec(new byte[instance.getBlockSize()]));
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 关闭流
     *
     * @param closeable 流
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{
                closeable
        }, null, changeQuickRedirect, true, 24302, new Class[]{
                Closeable.class
        }, Void.TYPE).isSupported) {
            return;
        }

        // Null is allowed so finally can pass streams that were never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
