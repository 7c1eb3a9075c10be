/*
 * createSecureRandom picks a seeding generator, getInstanceStrong on API 26 and above or SHA1PRNG
 * otherwise, and wraps it in an AES-CTR DRBG. randomBytes builds a fresh generator on every call
 * and fills a buffer of the requested length from it.
 */
package app.crypto;

import android.os.Build;

import app.common.PluginLoader;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

/**
 * Factory for creating cryptographically secure RNGs.
 * Seeds an AES-CTR DRBG (SP 800-90A) from the strong instance (API 26+) or SHA1PRNG,
 * falling back to the seeding instance itself.
 */
public final class SecureRandoms {

	public static SecureRandom createSecureRandom() {
		SecureRandom strongRng = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				strongRng = SecureRandom.getInstanceStrong();
			}
		} catch (NoSuchAlgorithmException e) {
			PluginLoader.log("EncryptUtil", "getSecureRandomBytes: NoSuchAlgorithmException");
		}

		try {
			if (strongRng == null) {
				strongRng = SecureRandom.getInstance("SHA1PRNG");
			}
			AESEngine aes = new AESEngine();
			byte[] seed = new byte[32];
			strongRng.nextBytes(seed);
			// strongRng serves as the entropy source, with 384 bits of entropy required; buildCTR
			// uses a 256-bit AES key and the 32 random bytes as nonce.
			SecureRandom ctrRng = new SP800SecureRandomBuilder(strongRng, true)
					.setEntropyBitsRequired(384)
                    .buildCTR(aes, 256, seed, false);
			return ctrRng;
		} catch (NoSuchAlgorithmException e) {
			PluginLoader.log("EncryptUtil", "NoSuchAlgorithmException");
			return strongRng;
		} catch (Throwable t) {
			// On any other failure the seeding generator itself is returned instead of the DRBG.
			return strongRng;
		}
    }

    public static byte[] randomBytes(int len) {
        SecureRandom rng = createSecureRandom();
        // rng is null only when SHA1PRNG lookup failed as well; then an empty array is returned
        // instead of len bytes.
        if (rng == null) {
            return new byte[0];
        }
        byte[] buf = new byte[len];
        rng.nextBytes(buf);
        return buf;
    }
}
