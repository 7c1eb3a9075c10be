package app.crypto;

import android.annotation.SuppressLint;
import android.os.Build;

import app.common.PluginLoader;
import app.kdf.Pbkdf2;

/**
 * Key derivation utilities using XOR combination and PBKDF2.
 * XOR-combines three key segments and derives a key via PBKDF2.
 */
public final class KeyDerivation {

	/**
	 * Derives a key from three key segments using XOR + PBKDF2.
	 * When keyTooLong is set, API 26+ is required; below that an empty array is returned.
	 */
	@SuppressLint("NewApi")
	public static byte[] deriveKey(String keyPart1, String keyPart2, String keyPart3, byte[] salt, int keyLengthInBytes, boolean keyTooLong) {
        // String to byte array
        byte[] s1 = PluginLoader.toBytes(keyPart1);
        byte[] s2 = PluginLoader.toBytes(keyPart2);
        byte[] s3 = PluginLoader.toBytes(keyPart3);

        // XOR
        int len = s1.length;
        int len2 = s2.length;
        // Only the shortest part's length is used, and extra bytes in longer parts are dropped.
        if (len2 < len) {
            len = len2;
        }
        int len3 = s3.length;
        if (len3 < len) {
            len = len3;
        }
        // Both checks always run. Each part must convert to at least 16 bytes, and the salt must
        // also be at least 16 bytes.
        if (len < 16 | salt.length < 16) {
            throw new IllegalArgumentException("key length must be more than 128bit.");
        }

        char[] keyChar = new char[len];
        for (int i = 0; i < len; i++) {
            // byte XOR works on sign-extended ints, so 0x80^0x00^0x00 gives -128 and the char
            // 0xFF80.
            keyChar[i] = (char) (s1[i] ^ s2[i] ^ s3[i]);
        }

        // PBKDF2
        if (!keyTooLong) {
            // The length is passed in bits, so 32 bytes becomes 256.
            return Pbkdf2.derive(keyChar, salt, keyLengthInBytes * 8, false);
        } else {
            byte[] key = new byte[0];
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PluginLoader.log("PBKDF2", "system version not high than 26");
            } else {
                key = Pbkdf2.derive(keyChar, salt, keyLengthInBytes * 8, true);
            }
            return key;
        }
    }
}
