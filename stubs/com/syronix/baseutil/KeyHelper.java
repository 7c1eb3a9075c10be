package com.syronix.baseutil;

/**
 * Stand-in for the native anti-spam library's content keys: none is available, which callers
 * read from the "error" prefix.
 */
public final class KeyHelper {
    private KeyHelper() {
    }

    public static String getKey(String seed) {
        return "error: no native key";
    }
}
