/*
 * Reads and writes single values in the vkeyid_settings preferences file, encrypting on write and
 * decrypting on read with DeviceCrypto's key. Both methods lock on the class.
 */
package app.storage;

import android.content.Context;

import app.grade.StringUtils;

import crypto.DeviceCrypto;

import java.util.HashMap;

public final class SecurePrefs {
    public static String getSecureValue(Context context, String key) {
        synchronized (SecurePrefs.class) {
            // Returns null for a null context or blank key, and also for a missing or blank stored
            // value or any decryption failure.
            if (context == null || StringUtils.isBlank("vkeyid_settings") || StringUtils.isBlank(key)) {
                return null;
            }
            try {
                String data = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE).getString(key, "");
                if (StringUtils.isBlank(data)) return null;
                return DeviceCrypto.decrypt(DeviceCrypto.getKey(), data);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public static void putSecureValue(Context context, String key, String value) {
        synchronized (SecurePrefs.class) {
            if (!StringUtils.isBlank("vkeyid_settings") && !StringUtils.isBlank(key) && context != null) {
                try {
                    // Failures are swallowed, so a blank key, a null context or an error leaves
                    // the file unchanged without any notice to the caller.
                    String p = DeviceCrypto.encrypt(DeviceCrypto.getKey(), value);
                    HashMap hashMap = new HashMap();
                    hashMap.put(key, p);
                    PrefsWriter.savePreferences(context, "vkeyid_settings", hashMap);
                } catch (Throwable e) {
                }
            }
        }
    }
}
