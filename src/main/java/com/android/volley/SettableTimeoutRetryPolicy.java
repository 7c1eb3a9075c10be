package com.android.volley;

public class SettableTimeoutRetryPolicy extends BackoffRetryPolicy {
    /** The current timeout in milliseconds. */
    public int e;

    public SettableTimeoutRetryPolicy() {
        this.e = 2500;
    }

    /**
     * Reports e, not the parent timeout, so d() sets the returned value.
     */
    @Override
    public int c() {
        return e;
    }

    // Sets the timeout; negative values are ignored.
    public void d(int timeoutMs) {
        if (timeoutMs >= 0) {
            this.e = timeoutMs;
        }
    }

    public SettableTimeoutRetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        // Backoff multiplier is fixed at 1.
        super(initialTimeoutMs, maxNumRetries, 1f);
        this.e = initialTimeoutMs;
    }
}
