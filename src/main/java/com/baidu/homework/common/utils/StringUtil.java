package com.baidu.homework.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The string helpers under the name these callers use (see StringUtils), with a few more.
 */
public class StringUtil extends StringUtils {

    /** The text of Base64 data; "" when it is not Base64. */
    public static String decodeBase64(String data) {
        if (isEmpty(data)) {
            return "";
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
