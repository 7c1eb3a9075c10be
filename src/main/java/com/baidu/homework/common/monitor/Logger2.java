package com.baidu.homework.common.monitor;

/**
 * The debug-unlock check LoggerInitializer calls under this name; the tagged logger itself is
 * diagnostics.Logger2.
 */
public class Logger2 {

    /** Whether a debug-unlock token signed for publicKey is present; none is provisioned, so never. */
    public static boolean isVerified(String publicKey) {
        return false;
    }
}
