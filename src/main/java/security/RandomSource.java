package security;

import java.security.SecureRandom;

/**
 * The one secure random source that the printer packets draw their random bytes from.
 */
public final class RandomSource {
    public static final SecureRandom random = new SecureRandom();

    private RandomSource() {
    }

    public static SecureRandom getRandom() {
        return random;
    }
}
