/*
 * Callers encrypt a value before storing it and decrypt it after reading it back; both use one AES
 * key that key() loads lazily from a preferences file of its own or, on first use, makes from 16
 * random bytes and saves there. Each encrypt draws a fresh 16-byte IV, so equal values give
 * different text, and decrypt takes the first 16 bytes back as the IV. Failures return an empty
 * string instead of throwing, so callers can't tell them from an empty value.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.base.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps account values (phone number, cached user JSON) unreadable in the preferences: AES with a
 * key made once per install, each value as Base64 of a random IV followed by the cipher text.
 * Empty text stays empty; text that does not decrypt reads as empty.
 */
public final class PreferenceCipher {
    public static final PreferenceCipher INSTANCE = new PreferenceCipher();
    private static final String PREFS = "preference_cipher";
    private static final String KEY = "key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Volatile so the double-checked lock in key() lets other threads see the finished key without
     * taking the lock.
     */
    private volatile SecretKeySpec key;

    private PreferenceCipher() {
    }

    public static PreferenceCipher getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Output is the IV then the cipher text: a 5-byte value pads to one 16-byte block, so
            // out holds 32 bytes and the Base64 text 44 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String decrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            // Sixteen bytes or fewer hold at most the IV and no cipher block, so there is nothing
            // to decrypt.
            if (data.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private SecretKeySpec key() {
        if (key == null) {
            synchronized (this) {
                if (key == null) {
                    SharedPreferences prefs = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String stored = prefs.getString(KEY, null);
                    byte[] bytes;
                    if (TextUtils.isEmpty(stored)) {
                        bytes = new byte[16];
                        new SecureRandom().nextBytes(bytes);
                        // The stored key must survive: if it is lost, a new one is made and every
                        // value saved before no longer decrypts.
                        prefs.edit().putString(KEY, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
                    } else {
                        bytes = Base64.decode(stored, Base64.NO_WRAP);
                    }
                    key = new SecretKeySpec(bytes, "AES");
                }
            }
        }
        return key;
    }
}
