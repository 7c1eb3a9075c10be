package com.dradenor.oaid;

/**
 * Prepares the OAID library before the first request.
 */
public interface OaidInitializer {
    /** Turns the lookup off (true) or on (false). */
    void disable(boolean disable);

    /** Loads the native library on the UI thread. */
    void loadSoOnUIThread();
}
