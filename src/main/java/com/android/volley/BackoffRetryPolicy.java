package com.android.volley;

public class BackoffRetryPolicy implements AppRetryPolicy{

  /** The current timeout in milliseconds. */
  public int a;
  /** The current retry count. */
  public int b;
  /** The maximum number of retries. */
  public final int c;
  /** The backoff multiplier. */
  public final float d;

  public BackoffRetryPolicy() {
    // Defaults are 2500 ms timeout, one retry and multiplier 1.
    this(2500, 1, 1f);
  }

  @Override
  public int c() {
    return a;
  }

  @Override
  public final int a() {
    return b;
  }

  @Override
  public final void b(RequestError error) throws RequestError {
    b++;
    // The timeout grows by a*d and is truncated to int, e.g. 2500 becomes 5000 with d=1.
    a += (a * d);
    // The error is rethrown once the count exceeds c. With c=1, the second failure throws.
    if (b > c) {
      throw error;
    }
  }

  /**
   * Constructs a new retry policy.
   * @param initialTimeoutMs The initial timeout for the policy.
   * @param maxNumRetries The maximum number of retries.
   * @param backoffMultiplier Backoff multiplier for the policy.
   */
  public BackoffRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    this.a = initialTimeoutMs;
    this.c = maxNumRetries;
    this.d = backoffMultiplier;
  }
}
