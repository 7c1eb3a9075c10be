/*
 * Static string helpers: a cached lookup of the app's version name, null-tolerant map and equality
 * checks, blank tests, hex and SHA-1 formatting, and gzip compression into Base64. The cached
 * version name is the only shared state, and sha1 and isNotBlank build on isBlank.
 */
package app.grade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.dradenor.privacy.PackageManagerAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import diagnostics.Logger2;

public final class StringUtils {
    /**
     * Empty means not yet loaded, and a successful lookup stores its result here for later calls.
     */
    public static String versionName = "";
    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        } else {
            try {
                // If the lookup throws or yields a null version name, the empty check still passes
                // on the next call, so the lookup runs again.
                PackageInfo info = PackageManagerAdapter.getPackageInfo(context.getPackageManager(), context.getPackageName(), 16384);
                versionName = info.versionName;
            } catch (Throwable th) {
                // The value is read but not used.
                int level = Logger2.logLevel;
            }
            return versionName;
        }
    }
    public static String getStringOrEmpty(Map map, String str) {
        String v = null;
        if (map != null) {
            // A value that is not a String throws ClassCastException here, which is not caught.
            v = (String) map.get(str);
        }
        return v != null ? v : "";
    }
    public static String toHexString(byte[] bArr) {
        StringBuilder bu = new StringBuilder();
        for (byte b : bArr) {
            // Masking with 255 gives the unsigned value, so -1 becomes FF and 10 becomes A, padded
            // below to 0A.
            String hexString = Integer.toHexString(b & 255).toUpperCase();
            if (hexString.length() == 1) {
                bu.append("0");
            }
            bu.append(hexString).append("");
        }
        return bu.toString();
    }
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i += 1) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    public static boolean isEqual(String str, String str2) {
        return str == null ? str2 == null : str.equals(str2);
    }
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    public static String sha1(String str) {
        String sb;
        try {
            // Blank input, including null, yields null rather than a digest.
            if (isBlank(str)) {
                return null;
            }
            MessageDigest instance1 = MessageDigest.getInstance("SHA-1");
            instance1.update(str.getBytes("UTF-8"));
            byte[] digest1 = instance1.digest();
            StringBuilder sbd = new StringBuilder();
            int i = 0;
            while (i < digest1.length) {
                // Formatting a Byte with %02x gives two lowercase hex digits even for negative
                // bytes, so the result is 40 characters.
                sbd.append(String.format("%02x", digest1[i]));
                i = i + 1;
            }
            sb = sbd.toString();
        } catch (Exception ignored) {
            sb = null;
        }
        return sb;
    }
    // Little-endian 4-byte length prefix followed by the gzip data, encoded as URL-safe Base64.
    public static String compressToBase64(String str) {
        try {
            // The prefix holds the input's character count, not its UTF-8 byte count, so "é"
            // writes 1 while 2 bytes are compressed.
            byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream byteArrayOutputStreamCreate = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStreamCreate);
            gzipOutputStream.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, which has to happen before the buffer is
            // read.
            gzipOutputStream.close();
            byteArrayOutputStreamCreate.close();
            byte[] objByteArray = new byte[byteArrayOutputStreamCreate.toByteArray().length + 4];
            System.arraycopy(new byte[]{array[0], array[1], array[2], array[3]}, 0, objByteArray, 0, 4);
            System.arraycopy(byteArrayOutputStreamCreate.toByteArray(), 0, objByteArray, 4, byteArrayOutputStreamCreate.toByteArray().length);
            return Base64.encodeToString(objByteArray, 8);
        } catch (Exception ignored) {
            return "";
        }
    }
}
