package com.brivolix.framework.utlis;

/**
 * MD5 of a byte array as 32 hex digits, upper or lower case; hands on to
 * com.baidu.android.common.security.MD5Util, the same helper under the name other callers use.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String byteToMd5(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return "";
        }
        return com.baidu.android.common.security.MD5Util.toMd5(bytes, upperCase);
    }
}
