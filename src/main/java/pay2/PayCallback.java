/*
 * Receives a payment's final status together with an integer mode.
 */
package pay2;

public interface PayCallback {
    void onResult(final PayStatus status, final int mode);
}
