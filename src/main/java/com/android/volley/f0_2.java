/*
 * Plain RequestError subclass that can be built with or without a cause.
 */
package com.android.volley;

public class f0_2 extends RequestError {
  public f0_2() {
    super();
  }
  public f0_2(Throwable throwable) {
    super(throwable);
  }
}
