/*
 * Provides byte-level helpers for the crypto package: reading a UTF-8 text file into one string,
 * packing an int into four big-endian bytes, and AES-CBC encryption and decryption with a fixed
 * 16-byte IV. encryptAes appends a 16-byte HMAC-MD5 of the plaintext, keyed with the same bytes as
 * the AES key. decryptAes strips the last 16 bytes before decrypting, so the two are used as a
 * pair. The file and cipher methods report failure by returning null rather than throwing.
 */
package crypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    /**
     * 读取文件内容
     * @param dir 文件目录
     * @param fileName 文件名
     * @return 文件内容字符串，文件不存在返回null
     */
    public static String readFileText(String dir, String fileName) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(dir, fileName);
            if (!file.exists()) {
                // A missing file gives null, the same as an I/O error, while an existing empty
                // file gives an empty string.
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            // readLine drops line terminators and lines are appended with no separator, so a file
            // with lines "a" and "b" yields "ab".
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Close failures are swallowed so they cannot replace the content already read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }
        return content.toString();
    }

    /**
     * 整数转字节数组
     * @param num 整数
     * @return 字节数组(4字节)
     */
    public static byte[] intToBytes(int num) {
        byte[] result = new byte[4];
        // Each cast keeps the low 8 bits of the shifted value, and % 256 on a negative int leaves
        // those bits intact; 0x01020304 gives {1, 2, 3, 4} and -1 gives four 0xFF bytes.
        result[3] = (byte) (num % 256);
        result[2] = (byte) ((num >> 8) % 256);
        result[1] = (byte) ((num >> 16) % 256);
        result[0] = (byte) ((num >> 24) % 256);
        return result;
    }

    /**
     * AES加密
     * @param keyBytes 密钥字节数组
     * @param data 待加密数据
     * @return 加密后的数据(包含HMAC-MD5校验)
     */
    public static byte[] encryptAes(byte[] keyBytes, byte[] data) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < iv.length; i++) {
                iv[i] = 0;
            }
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key, ivSpec);
            byte[] encrypted = cipher.doFinal(data);

            // 计算HMAC-MD5校验(以密钥计算，不知密钥者无法由明文推算)
            byte[] md5 = null;
            // If the tag cannot be computed, md5 stays null and the concatenation below throws;
            // the outer catch then turns that into a null result.
            if (data != null) {
                try {
                    Mac mac = Mac.getInstance("HmacMD5");
                    mac.init(new SecretKeySpec(keyBytes, "HmacMD5"));
                    md5 = mac.doFinal(data);
                } catch (Throwable t) {
                }
            }

            // 合并加密数据和HMAC-MD5
            byte[] result = new byte[encrypted.length + md5.length];
            System.arraycopy(encrypted, 0, result, 0, encrypted.length);
            System.arraycopy(md5, 0, result, encrypted.length, md5.length);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * AES解密
     * @param keyBytes 密钥字节数组
     * @param data 待解密数据
     * @return 解密后的数据
     */
    public static byte[] decryptAes(byte[] keyBytes, byte[] data) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < iv.length; i++) {
                iv[i] = 0;
            }
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // Mode 2 is Cipher.DECRYPT_MODE; key and IV must match those given to encryptAes.
            cipher.init(2, key, ivSpec);

            // 去除HMAC-MD5校验部分
            byte[] encryptedData = new byte[data.length - 16];
            System.arraycopy(data, 0, encryptedData, 0, data.length - 16);
            return cipher.doFinal(encryptedData);
        } catch (Throwable t) {
            return null;
        }
    }

}
