/*
 * Produces lowercase hex MD5 strings of raw bytes, optionally after appending a salt parameter to
 * the text.
 */
package app.print.support;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils2 {
    public static String md5Hex(byte[] data) {
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            byte[] bs = md.digest(data);

            // 把数组每一字节换成16进制连成md5字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xFF stops negative bytes from sign-extending, and single digits
                // are zero-padded, so 0x0a becomes "0a" and each successful result has 32
                // characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable; callers get an empty string.
        return "";
    }

    public static String md5Salted(String str, String slat) {
        // The salt is added only when non-empty: "abc" with salt "k" hashes "abc&slat=k"; getBytes
        // uses the platform default charset.
        if (!TextUtils.isEmpty(slat)) {
            str += "&slat=" + slat;
        }
        return md5Hex(str.getBytes());
    }
}
