package io;

import abtest.AbTestSource;

/**
 * Told once where the AB items of a request came from when the request ends (network, cache,
 * error or timeout).
 */
public interface AbTestCallback {
    void onResult(AbTestSource source);
}
