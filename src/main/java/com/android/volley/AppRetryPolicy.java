package com.android.volley;

/**
 * The app's retry policy: c() is the current timeout, a() the retry count so far, and b() records
 * one more attempt or throws the error when no attempt is left. It is a Volley RetryPolicy, so a
 * request can use it directly.
 */
public interface AppRetryPolicy extends RetryPolicy {
    int c();

    int a();

    void b(RequestError error) throws RequestError;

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
        RequestError wrapped = error instanceof RequestError ? (RequestError) error : new RequestError(error);
        try {
            b(wrapped);
        } catch (RequestError thrown) {
            // The given error is rethrown as it came, so its type still tells what went wrong.
            throw thrown == wrapped ? error : thrown;
        }
    }
}
