package com.baidu.homework.common.crypto;

import android.util.Base64;

/**
 * Stand-in for the cipher the app shares with its server for request and response payloads. The
 * server's keys are not part of this build and no server answers here, so payloads pass through
 * unchanged; only the Base64 step, a plain encoding, is done for real.
 */
public final class CipherHelper {
    private static final CipherHelper INSTANCE = new CipherHelper();

    private CipherHelper() {
    }

    public static CipherHelper getInstance() {
        return INSTANCE;
    }

    public static CipherHelper instance() {
        return INSTANCE;
    }

    public static byte[] base64decrypt(String base64) {
        return base64 == null ? new byte[0] : Base64.decode(base64, Base64.DEFAULT);
    }

    public static <T> T decryptValue(T value) {
        return value;
    }

    public String decrypt(String src) {
        return src;
    }

    public <T> T encrypt(T input) {
        return input;
    }

    public <T> T encryptWithFv(T input, boolean initWithFv) {
        return input;
    }

    /** Drops the session key after a clock resync; there is none to drop here. */
    public void refresh() {
    }

    /** Drops the session key when the server config changes; there is none to drop here. */
    public void reset() {
    }
}
