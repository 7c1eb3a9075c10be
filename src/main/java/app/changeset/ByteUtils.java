/*
 * Static helpers for byte arrays: hex conversion, concatenation, slicing, UTF-8 decoding and
 * little-endian integer packing. intToBytes and shortToBytes write the lowest byte first, and
 * bytesToInt and bytesToLong read that order back. logDebug and logError format their arguments
 * with arrayToString and are gated by the shared debugEnabled flag. checkMainThread and
 * isExternalStorageAvailable query Android's Looper and Environment.
 */
package app.changeset;

import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import androidx.constraintlayout.core.motion.key.PrefixText;

import flags.ThreadCheckFlags;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ByteUtils {

    /**
     * While false, which is its default, logDebug and logError return at once, so logThrowable
     * logs nothing either.
     */
    public static boolean debugEnabled;

    /**
     * 字节数组转换为16进制字符串
     */
    public static String toHexString(byte [] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        StringBuilder strBuffer = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps negative bytes to 128 to 255, and single-digit results get a
            // leading 0, so {0x0A, (byte)0xFF} becomes "0AFF".
            String strHex=Integer.toHexString(bytes[i] & 0xff);
            if (strHex == null || strHex.length()<2) {
                strBuffer.append(0);
            }
            strBuffer.append(strHex.toUpperCase());
        }
        return strBuffer.toString();
    }

    public static void logDebug(String tag, Object... args) {
        if (!debugEnabled) {
            return;
        }
        Log.d(PrefixText.b("oauth_", tag), arrayToString(tag, args));
    }

    public static void logThrowable(Throwable ex) {
        String tag = "oauth_";
        logError(tag, ex);
    }

    public static void checkMainThread() {
        String message = "This must run on the main thread; but is running on " + Thread.currentThread().getName();
        if (ThreadCheckFlags.disableMainThreadCheck) {
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return state != null && state.length() > 0
                && (state.equals("mounted") || state.equals("mounted_ro"))
                && Environment.getExternalStorageDirectory() != null;
    }

    /**
     * 求两数组合并后的字节数组
     */
    public static byte[] concatBytes(byte[] aByte1, byte[] aByte2) {
        // When either side is null the other array is returned as it is, not copied, and two nulls
        // return null.
        if (aByte1 == null) {
            return aByte2;
        }
        if (aByte2 == null) {
            return aByte1;
        }
        int len = aByte1.length + aByte2.length;
        byte[] bytes = new byte[len];
        /* 将 Object src 从第 srcPos 位开始的 length 个元素复制到 Object dst 从 dstPos 开始的 length 个元素。*/
        System.arraycopy(aByte1, 0, bytes, 0, aByte1.length);
        // The second array starts right after the first, so {1,2} and {3} give {1,2,3}.
        System.arraycopy(aByte2, 0, bytes, aByte1.length, aByte2.length);
        return bytes;
    }

    public static int bytesToInt(byte[] aByte) {
        int res = -1;
        // Bytes are read lowest first, so {0x01, 0x02} gives 0x0201 = 513; any length other than 1
        // to 4, including empty, leaves the -1 default.
        switch (aByte.length) {
            case 1: {
                res = aByte[0] & 0xFF;
                break;
            }
            case 2: {
                res = (aByte[0] & 0xFF) | (aByte[1] & 0xFF) << 8;
                break;
            }
            case 3: {
                res = (aByte[0] & 0xFF) | (aByte[1] & 0xFF) << 8 | (aByte[2] & 0xFF) << 16;
                break;
            }
            case 4: {
                // Built as a long so that a top byte of 0x80 or more stays positive;
                // {0,0,0,(byte)0x80} gives 2147483648, which is then capped to Integer.MAX_VALUE.
                long temp = (aByte[0] & 0xFF) | (aByte[1] & 0xFF) << 8 | (aByte[2] & 0xFF) << 16 | (long)(aByte[3] & 0xFF) << 24;
                temp = temp <= Integer.MAX_VALUE? temp : Integer.MAX_VALUE;
                res = (int)temp;
                break;
            }
            default:
                break;
        }

        return res;
    }

    public static byte[] toByteArray(List<Byte> byteList) {

        byte ret[] = new byte[byteList.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = byteList.get(i);

        }

        return ret;
    }

    /**
     * 拷贝字节数组
     */
    public static byte[] copyBytesRange(byte[] aByte, int off, int len) {
        // Null or empty input is returned unchanged; otherwise off plus len must lie within the
        // array, as System.arraycopy requires.
        if (aByte == null || aByte.length <= 0) {
            return aByte;
        }
        byte[] array = new byte[len];
        System.arraycopy(aByte, off, array, 0, len);
        return array;
    }

    /**
     * 将数组转成long
     */
    public static long bytesToLong(byte[] byteNum) {
        // 数据类型范围: -9223372036854775808L-9223372036854775807L
        // 范围判断
        if (byteNum == null || byteNum.length > 8) {
            return -1;
        }
        // 将数组补足8位,便于进行移位操作
        byte[] parseByte = new byte[8];
        for (int i = 0; i < byteNum.length; i++) {
            parseByte[i] = byteNum[i];
        }
        if (byteNum.length < parseByte.length) {
            for (int i = byteNum.length; i < parseByte.length; i++) {
                parseByte[i] = 0;
            }
        }
        // 进行位移,恢复数据
        long num = 0;
        // Bytes are combined lowest first over the zero-padded copy, so {0x01, 0x01} gives 257;
        // each byte is cast to long before shifting so that shifts of 32 or more keep their bits.
        num = parseByte[0] & 0xFF;
        num |= (long)(parseByte[1] & 0xFF) << 8;
        num |= (long)(parseByte[2] & 0xFF) << 16;
        num |= (long)(parseByte[3] & 0xFF) << 24;
        num |= (long)(parseByte[4] & 0xFF) << 32;
        num |= (long)(parseByte[5] & 0xFF) << 40;
        num |= (long)(parseByte[6] & 0xFF) << 48;
        num |= (long)(parseByte[7] & 0xFF) << 56;
        return num;
    }

    /**
     * 将short值转成2个字节
     */
    public static byte[] shortToBytes(int num) {
        byte[] byteNum = new byte[2];
        byteNum[0] = (byte)(num & 0xFF);
        // The low byte comes first and bits above 16 are dropped, so 0x1234 gives {0x34, 0x12}.
        byteNum[1] = (byte)((num >> 8) & 0xFF);
        return byteNum;
    }

    public static String bytesToString(byte[] aByte) {
        if (aByte == null) {
            return null;
        }
        String str = null;
        try {
            str = new String(aByte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("ERROR", "byte[]ToStr, UnsupportedEncodingException:" + e);
        }
        return str;
    }

    public static void logError(String tag, Object... args) {
        if (!debugEnabled) {
            return;
        }
	    Log.e(PrefixText.b("oauth_", tag), arrayToString(tag, args));
    }

    /**
     * 将int值转成4个字节
     */
    public static byte[] intToBytes(int num) {
        byte[] byteNum = new byte[4];
        // The lowest byte comes first, the order bytesToInt reads for 4 bytes, so 258 gives {0x02,
        // 0x01, 0, 0}.
        byteNum[0] = (byte)(num & 0xFF);
        byteNum[1] = (byte)((num >> 8) & 0xFF);
        byteNum[2] = (byte)((num >> 16) & 0xFF);
        byteNum[3] = (byte)((num >> 24) & 0xFF);
        return byteNum;
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] aByte = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of characters forms one byte, high digit first, so the input is expected
            // to have even length; "0A1f" gives {0x0A, 0x1F}.
            aByte[i / 2] = (byte)((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return aByte;
    }

    public static byte[][] splitBytes(int index, byte[] aByte) {
        if (aByte == null) {
            return null;
        }

        if (aByte.length == 0) {
            return new byte[][]{aByte, null};
        } else {
            // The first part holds the bytes before index and the second holds the rest, so index
            // must be from 0 to the length; index 1 on {5,6,7} gives {5} and {6,7}.
            byte[] array1 = new byte[index];
            System.arraycopy(aByte, 0, array1, 0, index);

            int len = aByte.length - index;
            byte[] array2 = new byte[len];
            System.arraycopy(aByte, index, array2, 0, len);
            return new byte[][]{array1, array2};
        }
    }

    public static String arrayToString(String str, Object[] aByte) {
        try {
            // A null args array fails here and is caught below, which returns the fixed fallback
            // string.
            if (aByte.length == 0) {
                return "";
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, len = aByte.length; i < len; i++) {
                // Null elements add nothing, and "|" goes before every element not at position 0.
                if (aByte[i] == null) {
                    continue;
                }
                if (i != 0) {
                    sb.append("|");
                }
                try {
                    // Throwables are rendered as full stack traces; an element whose toString
                    // throws is dropped after its separator was already added.
                    if (aByte[i] instanceof Throwable) {
                        sb.append(Log.getStackTraceString((Throwable) aByte[i]));
                    } else {
                        sb.append(aByte[i].toString());
                    }
                } catch (Exception ex) {
                    // a failing element is skipped
                }
            }
            return sb.toString();
        } catch (Throwable th) {
            Log.e(str, "converArrayToString t: " + th.toString());
            return "converArrayToString null";
        }
    }
}
