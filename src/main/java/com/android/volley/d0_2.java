package com.android.volley;

/**
 * The app's retry policy: c() is the current timeout, a() the retry count so far, and b() records
 * one more attempt or throws the error when no attempt is left. It is a Volley RetryPolicy, so a
 * request can use it directly.
 */
public interface d0_2 extends RetryPolicy {
    int c();

    int a();

    void b(g0_2 error) throws g0_2;

    @Override
    default int getCurrentTimeout() {
        return c();
    }

    @Override
    default int getCurrentRetryCount() {
        return a();
    }

    @Override
    default void retry(VolleyError error) throws VolleyError {
        g0_2 wrapped = error instanceof g0_2 ? (g0_2) error : new g0_2(error);
        try {
            b(wrapped);
        } catch (g0_2 thrown) {
            // The given error is rethrown as it came, so its type still tells what went wrong.
            throw thrown == wrapped ? error : thrown;
        }
    }
}
