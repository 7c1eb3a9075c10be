package com.android.volley;

public class b_2 extends j {
    /** The current timeout in milliseconds. */
    public int e;

    public b_2() {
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

    public b_2(int initialTimeoutMs, int maxNumRetries) {
        // Backoff multiplier is fixed at 1.
        super(initialTimeoutMs, maxNumRetries, 1f);
        this.e = initialTimeoutMs;
    }
}
