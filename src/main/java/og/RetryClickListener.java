package og;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Holds the shared random source of the printer SDK's helpers (sdk.SdkUtils draws the random
 * suffix of a device id from it).
 */
public final class RetryClickListener {
    public static final Random random = new SecureRandom();

    private RetryClickListener() {
    }
}
