package com.baidu.homework.common.utils;

import android.text.SpannableString;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers shared by every part: emptiness checks, URL encoding, md5 digests (used for
 * passwords, cache keys and file names) and the picture URLs built from a picture id.
 */
public class StringUtils {
    /** Picture ids that are not already URLs are served from here. */
    private static final String PICTURE_HOST = "https://pictures.static.example/";
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /** Set once the app's launch parameters are in place. */
    public static volatile boolean initialized;

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** UTF-8 URL encoding; null becomes "". */
    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** UTF-8 URL decoding; text that is not encoded comes back unchanged. */
    public static String decodeText(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Lower-case hex md5 of the UTF-8 bytes; null is digested as "". */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(nullToEmpty(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return nullToEmpty(text);
        }
    }

    // The md5 under the names its callers use: passwords, cache keys, file names and book keys.

    /** A picture id as a URL: URLs stay as they are, ids are served from the picture host. */
    public static String getImageUrl(String pid) {
        if (isEmpty(pid)) {
            return "";
        }
        return pid.startsWith("http") ? pid : PICTURE_HOST + pid + ".jpg";
    }

    public static String getImageUrl(String pid, boolean big) { return getImageUrl(pid); }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isAbsoluteUrl(String url) {
        return url != null && url.contains("://");
    }

    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The day of a record's time, e.g. "2024-05-01"; records of one day share the label. */
    public static String formatDate(long time) {
        return formatTime("yyyy-MM-dd", time);
    }

    /** A price in fen as yuan with two decimals, e.g. 1990 gives "19.90". */
    public static String formatFee(int fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    public static CharSequence toSpannable(CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isValidVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }
}
