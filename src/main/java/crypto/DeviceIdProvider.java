/*
 * Resolves a device identifier by trying two system property keys in turn, then a run-time lookup
 * of a static getCloudUUID method. If the result is still blank, it builds a 16-byte value from
 * the time and two random ints and passes it to AnalysisRepository.encode. The other helpers
 * return the value part of a key=value string and wrap CryptoUtils.decryptAes with input checks,
 * giving null on failure.
 */
package crypto;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Random;

import m3.AudioFloatLayout;

import m3.AnalysisRepository;

import og.AdListener;

/**
 * 设备ID工具类
 */
public final class DeviceIdProvider {

    /**
     * 获取云UUID
     * @return 云UUID或生成的设备ID
     */
    public static String getCloudUuid() {
        int flag = AudioFloatLayout.flag;
        String uuid = AdListener.getSystemProperty("ro.aliyun.clouduuid");
        String result;

        // The second property key is read only when the first is empty, so result holds the first
        // key's value or else the second's.
        if (!TextUtils.isEmpty(uuid)) {
            result = uuid;
        } else {
            result = AdListener.getSystemProperty("ro.sys.aliyun.clouduuid");
        }

        if (!TextUtils.isEmpty(result)) {
            uuid = result;
        } else {
            // The class is looked up by name at run time; any failure, such as a missing class or
            // method, leaves an empty string for the blank check below.
            try {
                Class<?> cloudUuidClass = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
                Method getCloudUuidMethod = cloudUuidClass.getMethod("getCloudUUID");
                uuid = (String) getCloudUuidMethod.invoke(null);
            } catch (Exception e) {
                uuid = "";
            }
        }

        // 如果UUID无效，则生成新的设备ID
        if (AudioFloatLayout.isBlank(uuid)) {
            // Layout: bytes 0-3 hold seconds since the epoch, 4-7 the low 32 bits of nanoTime,
            // 8-11 and 12-15 two random ints, each big-endian via intToBytes.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            int nanoTime = (int) System.nanoTime();
            int random1 = new Random().nextInt();
            int random2 = new Random().nextInt();

            byte[] timestampBytes = CryptoUtils.intToBytes(timestamp);
            byte[] nanoBytes = CryptoUtils.intToBytes(nanoTime);
            byte[] random1Bytes = CryptoUtils.intToBytes(random1);
            byte[] random2Bytes = CryptoUtils.intToBytes(random2);

            byte[] combined = new byte[16];
            System.arraycopy(timestampBytes, 0, combined, 0, 4);
            System.arraycopy(nanoBytes, 0, combined, 4, 4);
            System.arraycopy(random1Bytes, 0, combined, 8, 4);
            System.arraycopy(random2Bytes, 0, combined, 12, 4);

            uuid = AnalysisRepository.encode(combined);
        }

        return uuid;
    }

    /**
     * 解析键值对中的值
     * @param input 输入字符串(格式如key=value)
     * @return 解析出的值，失败返回null
     */
    public static String parseValue(String input) {
        // The limit of 2 splits only at the first '=', so "a=b=c" yields "b=c" and "k=" yields an
        // empty string; input with no '=' gives null.
        String[] split = input.split("=", 2);
        if (split.length > 1) {
            String value = split[1];
            if (value.contains("\"")) {
                // Every double quote is removed wherever it sits, so name="x" returns x.
                value = value.replaceAll("\"", "");
            }
            return value;
        }
        return null;
    }

    /**
     * 解密数据
     * @param encryptedData 加密数据
     * @param keyBytes 密钥字节数组
     * @return 解密后的数据，失败返回null
     */
    public static byte[] decryptData(byte[] encryptedData, byte[] keyBytes) {
        byte[] decrypted = null;
        try {
            // A null or empty key or data skips decryption and returns null; otherwise the result
            // is whatever decryptAes gives, including null.
            if (keyBytes != null && keyBytes.length > 0 && encryptedData != null && encryptedData.length > 0) {
                decrypted = CryptoUtils.decryptAes(keyBytes, encryptedData);
                if (decrypted != null) {
                    int length = decrypted.length;
                }
            }
        } catch (Throwable t) {
        }
        return decrypted;
    }

}
