/*
 * Computes MD5 digests of files and strings as lowercase hexadecimal text, 32 characters for the
 * 16-byte digest. md5File streams the file and does its own hex conversion, while md5String hashes
 * the string's bytes and formats them through toHexString and the shared HEX_DIGITS table.
 */
package crypto;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class Md5Utils2 {

    /**
     * Index i holds the lowercase hex digit for nibble value i; toHexString indexes it with values
     * 0 to 15.
     */
    public static final String[] HEX_DIGITS = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    };

    /**
     * 计算文件的MD5值
     * @param file 要计算MD5的文件
     * @return 文件的MD5值字符串，如果文件不存在或计算失败则返回null
     */
    public static String md5File(File file) {
        // A missing file gives null without opening a stream; a null argument throws here, before
        // the try.
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // The file is read in 8 KB chunks and only len bytes of each read reach the digest, so
            // the whole file is never held in memory.
            byte[] buffer = new byte[8192];
            int len;

            while ((len = fis.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }

            byte[] digest = md.digest();
            char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] md5Chars = new char[digest.length * 2];

            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF gives 0-255; the high nibble is written first, so 0xAB becomes
                // 'a' then 'b'.
                int b = digest[i] & 0xFF;
                md5Chars[i * 2] = hexChars[b >>> 4 & 0x0F];
                md5Chars[i * 2 + 1] = hexChars[b & 0x0F];
            }

            return new String(md5Chars);
        } catch (Throwable t) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    // 忽略关闭时的异常
                }
            }
        }
    }

    /**
     * 计算字符串的MD5值
     * @param input 要计算MD5的字符串
     * @return 字符串的MD5值，如果输入为空则返回null，计算失败则返回输入字符串
     */
    public static String md5String(String input) {
        // Null and empty input both return null.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        String result = null;
        String temp = null;
        try {
            temp = new String(input);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes with no argument encodes with the platform default charset.
            byte[] digest = md.digest(temp.getBytes());
            result = toHexString(digest);
        } catch (Throwable t) {
            t.printStackTrace();
            // On failure the method returns a copy of the input instead of a digest.
            result = temp;
        }
        return result;
    }

    /**
     * 将字节数组转换为十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();

        try {
            for (int i = 0; i < bytes.length; i++) {
                int value = bytes[i];
                // Adding 256 maps a negative byte to 128-255; -1 becomes 255, high 15 and low 15,
                // giving "ff", while 10 gives "0a".
                if (value < 0) {
                    value += 256;
                }
                int high = value / 16;
                int low = value % 16;
                hexString.append(HEX_DIGITS[high] + HEX_DIGITS[low]);
            }
        } catch (Throwable t) {
            // 忽略异常
        }

        return hexString.toString();
    }
}
