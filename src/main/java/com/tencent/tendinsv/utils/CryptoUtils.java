/*
 * Hashing, signing, encryption, compression and JSON payload helpers that keep no state of their
 * own. sign orders map entries by key, concatenates them and signs the text with HMAC-SHA1, whose
 * bytes Base642 encodes. buildDeltaArray and buildJsonArray turn record lists into nested JSON
 * arrays, while gzipCompress and aesEncrypt work on raw bytes. Most failures are caught and
 * printed, with null or "" returned instead.
 */
package com.tencent.tendinsv.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

import com.tencent.tendinsv.settings.TaskNames;
import com.tencent.tendinsv.tool.InfoHolder;
import com.tencent.tendinsv.tool.ReportInfo;

public class CryptoUtils {


    /**
     * Returns the MD5 digest as 32 lowercase hex characters, left-padding bytes below 16 with '0'
     * (0x0A becomes "0a"); input rejected by isEmptyString gives "" without hashing.
     */
    public static String md5(String str) {
        if (JsonUtils.isEmptyString(str)) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            String str2 = "";
            for (byte b : instance.digest(str.getBytes())) {
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                str2 = str2 + hexString;
            }
            return str2;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * HMAC-SHA1 of str keyed by str2, both as UTF-8; the 20-byte MAC encodes to 28 characters (six
     * full groups plus a two-byte tail with '='), under the 15-group spacing threshold. Any
     * failure returns null.
     */
    private static String hmacSha1(String str, String str2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(str2.getBytes("UTF-8"), "HmacSHA1");
            Mac instance = Mac.getInstance("HmacSHA1");
            instance.init(secretKeySpec);
            return Base642.encode(instance.doFinal(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends key then value for each entry in ascending key order, skipping "i7", and signs that
     * text with str as the key; {b=2, a=1} becomes "a1b2". A null value appends as "null".
     */
    public static String sign(Map<String, Object> map, String str) {
        Set<String> treeSet = new TreeSet<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (String str2 : treeSet) {
            if (!"i7".equals(str2)) {
                sb.append(str2);
                sb.append(map.get(str2));
            }
        }
        if (TaskNames.initialized && TaskNames.enabled) {
            Logger2.debug("ProcessNSVLogger", "getSign stringSet", sb.toString());
        }
        return hmacSha1(sb.toString(), str);
    }


    /**
     * Builds one 24-field positional row per ReportInfo: row 0 in full, later rows with SYMBOL
     * wherever a field matches row 0, so readers rebuild values from row 0. The list must be
     * non-empty, as get(0) runs before the loop.
     */
    public static JSONArray buildDeltaArray(List<ReportInfo> list) {
        JSONArray outerJson = new JSONArray();
        ReportInfo first = list.get(0);

        for (int i = 0; i < list.size(); i++) {
            ReportInfo current = list.get(i);
            JSONArray innerJson = new JSONArray();

            try {
                if (i == 0) {
                    // 首元素全量写入
                    innerJson.put(current.eventName);
                    innerJson.put(current.eventDesc);
                    innerJson.put(current.eventType);
                    innerJson.put(current.appInfo);
                    innerJson.put(current.deviceInfo);
                    innerJson.put(current.systemInfo);
                    innerJson.put(current.sdkVersion);
                    innerJson.put(current.operatorType);
                    innerJson.put(current.networkType);
                    innerJson.put(current.processName);
                    innerJson.put(current.threadName);
                    innerJson.put(current.methodName);
                    innerJson.put(current.resultCode);
                    innerJson.put(current.innerCode);
                    innerJson.put(current.startTime);
                    innerJson.put(current.endTime);
                    innerJson.put(current.costTime);
                    innerJson.put(current.step);
                    innerJson.put(current.retryCount);
                    innerJson.put(current.message);
                    innerJson.put(current.flag);
                    innerJson.put(current.extra);
                    innerJson.put(current.status);
                    innerJson.put(current.traceId);
                } else {
                    // 与首元素相同的字段写入占位符
                    if (Objects.equals(first.eventName, current.eventName)) innerJson.put(SYMBOL);
                    else innerJson.put(current.eventName);

                    // Objects.equals counts two nulls as equal, so a field null in both rows also
                    // becomes SYMBOL.
                    if (Objects.equals(first.eventDesc, current.eventDesc)) innerJson.put(SYMBOL);
                    else innerJson.put(current.eventDesc);

                    if (first.eventType == current.eventType) innerJson.put(SYMBOL);
                    else innerJson.put(current.eventType);

                    // 这四个字段固定写入占位符
                    innerJson.put(SYMBOL);
                    // These fill the appInfo, deviceInfo, systemInfo and sdkVersion positions,
                    // which later rows never carry even when they differ.
                    innerJson.put(SYMBOL);
                    innerJson.put(SYMBOL);
                    innerJson.put(SYMBOL);

                    if (Objects.equals(first.operatorType, current.operatorType)) innerJson.put(SYMBOL);
                    else innerJson.put(current.operatorType);

                    if (Objects.equals(first.networkType, current.networkType)) innerJson.put(SYMBOL);
                    else innerJson.put(current.networkType);

                    if (Objects.equals(first.processName, current.processName)) innerJson.put(SYMBOL);
                    else innerJson.put(current.processName);

                    if (Objects.equals(first.threadName, current.threadName)) innerJson.put(SYMBOL);
                    else innerJson.put(current.threadName);

                    if (Objects.equals(first.methodName, current.methodName)) innerJson.put(SYMBOL);
                    else innerJson.put(current.methodName);

                    if (first.resultCode == current.resultCode) innerJson.put(SYMBOL);
                    else innerJson.put(current.resultCode);

                    if (first.innerCode == current.innerCode) innerJson.put(SYMBOL);
                    else innerJson.put(current.innerCode);

                    // Timing fields are written as they are in every row, never replaced by
                    // SYMBOL.
                    innerJson.put(current.startTime);
                    innerJson.put(current.endTime);
                    innerJson.put(current.costTime);

                    if (first.step == current.step) innerJson.put(SYMBOL);
                    else innerJson.put(current.step);

                    if (first.retryCount == current.retryCount) innerJson.put(SYMBOL);
                    else innerJson.put(current.retryCount);

                    if (Objects.equals(first.message, current.message)) innerJson.put(SYMBOL);
                    else innerJson.put(current.message);

                    if (first.flag == current.flag) innerJson.put(SYMBOL);
                    else innerJson.put(current.flag);

                    if (Objects.equals(first.extra, current.extra)) innerJson.put(SYMBOL);
                    else innerJson.put(current.extra);

                    if (first.status == current.status) innerJson.put(SYMBOL);
                    else innerJson.put(current.status);

                    if (Objects.equals(first.traceId, current.traceId)) innerJson.put(SYMBOL);
                    else innerJson.put(current.traceId);
                }
                // A row that throws is logged and left out, so later rows shift to lower indexes.
                outerJson.put(innerJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return outerJson;
    }



    /**
     * AES/CBC/PKCS5 with key and IV taken from default-charset bytes; the key must be 16, 24 or 32
     * bytes and the IV 16, or null is returned. Output rounds up to the next multiple of 16: 20
     * bytes give 32, and 16 give 32.
     */
    public static byte[] aesEncrypt(byte[] plainBytes, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One five-element row per InfoHolder, primary first; an empty list gives an empty array.
     */
    public static JSONArray buildJsonArray(List<InfoHolder> infoList) {
        // 最外层JSONArray
        JSONArray root = new JSONArray();

        for (int i = 0; i < infoList.size(); i++) {
            InfoHolder info = infoList.get(i);
            JSONArray group = new JSONArray();

            try {
                group.put(info.primary);
                group.put(info.secondary);
                group.put(info.tertiary);
                group.put(info.quaternary);
                group.put(info.quinary);
                root.put(group);  // 将子数组添加到顶层JSONArray
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return root;
    }

    /**
     * Returns GZIP bytes of input's UTF-8 form, or null when isEmptyString rejects input. gzipOut
     * is closed before toByteArray because closing writes the last deflate data and trailer.
     */
    public static byte[] gzipCompress(String input) {
        if (JsonUtils.isEmptyString(input)) {
            return null;
        }

        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzipOut = null;

        try {
            byteOut = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(input.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipOut != null) {
                try {
                    gzipOut.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            return byteOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (byteOut != null) {
                try {
                    byteOut.flush();
                    byteOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Marks a field equal to row 0's in buildDeltaArray, and the four positions later rows always
     * omit.
     */
    private static final String SYMBOL="@";
}
