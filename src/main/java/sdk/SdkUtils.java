/*
 * Independent SDK helpers: a log tag built from the first letter of a class name, a device-id
 * rewrite that keeps the part before '|' and appends one random byte as two uppercase hex digits,
 * removal of a system property together with a matching file under external storage, and a list of
 * server hosts with the https scheme removed. The helpers share no state; only appendRandomSuffix
 * draws from the shared RetryClickListener.random source.
 */
package sdk;

import android.os.Environment;
import android.text.TextUtils;

import app.changeset.ByteUtils;
import app.grade.StringUtils;

import java.io.File;
import java.util.ArrayList;

import og.RetryClickListener;

import tf.ZuoWenDraft;

/**
 * SDK 工具类
 */
public final class SdkUtils {

    /**
     * 构建输出日志的 TAG，取输入 Class 的首字母作为简写
     *
     * @param clazz {@link Class}
     * @return TAG
     */
    public static String buildLogTag(Class clazz) {
        // For SdkUtils this yields "LanlavoSDK --> [S.class]".
        return new StringBuilder()
                .append("LanlavoSDK")
                .append(" --> [")
                .append(clazz.getSimpleName().substring(0, 1))
                .append(".class]")
                .toString();
    }

    public static String appendRandomSuffix(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            // The input must split on '|' into exactly two non-empty parts, or the result is "".
            // "abc|def" keeps "abc", while "a|b|c" and "abc|" both return "".
            String[] split = deviceId.split("\\|");
            if (split != null && split.length == 2) {
                if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    StringBuilder result = new StringBuilder().append(split[0]);
                    byte[] random;
                    try {
                        random = new byte[1];
                        // If the random source throws, a zero byte is used, so the suffix becomes
                        // "00".
                        RetryClickListener.random.nextBytes(random);
                    } catch (Throwable th) {
                        random = new byte[]{0};
                    }
                    String randomStr = "";
                    for (int i = 0; i < random.length; i++) {
                        // &255 gives the unsigned value, and single digits are padded: 0x0a gives
                        // "a", then "0a", then "0A".
                        String hex = Integer.toHexString(random[i] & 255);
                        if (hex.length() == 1) {
                            hex = '0' + hex;
                        }
                        randomStr = String.valueOf(new StringBuilder().append(randomStr)
                                .append(hex.toUpperCase())
                        );
                    }
                    return String.valueOf(result.append(randomStr));
                }
            }
        }
        return "";
    }


    /**
     * 清除系统属性，并删除外部存储中对应的配置文件；文件存在时返回空串，否则返回 null
     */
    public static String clearConfigFile(String clear) {
        try {
            // clearProperty throws for a null or empty key or under a SecurityManager denial; the
            // error is ignored so the file step still runs.
            System.clearProperty(clear);
        } catch (Throwable ignored) {
        }
        String configFile = "";
        if (StringUtils.isBlank(configFile)) {
            String file2 = ".SystemConfig";
            // Builds a path relative to the external storage root, ".SystemConfig/<clear>".
            StringBuilder sb = new StringBuilder()
                    .append(file2)
                    .append(File.separator);
            StringBuilder concat = sb.append(clear);
            file2 = concat.toString();
            try {
                if (ByteUtils.isExternalStorageAvailable()) {
                    String externalStorageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File temp = new File(externalStorageDirPath, file2);
                    if (temp.exists()) {
                        // The delete result is not checked. "" is returned when the file existed,
                        // and null when it was absent, storage was unavailable or an exception
                        // occurred.
                        temp.delete();
                        return configFile;
                    }
                }
            } catch (Exception ignore) {
            }
            return null;
        }
        return configFile;
    }

    public static ArrayList getServerHosts() {
        ArrayList temp = new ArrayList(3);
        temp.add(ZuoWenDraft.getUrl("").replace("https://", ""));
        temp.add(ZuoWenDraft.getUrl("").replace("https://", ""));
        temp.add(ZuoWenDraft.getUrl("").replace("https://", ""));
        return temp;
    }
}
