/*
 * Holds no state; run simply calls AlraToKsManager$initKsSdk$3$1.runInitCallback.
 */
package com.alrato.ks;

public final class KsSdkInitRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AlraToKsManager$initKsSdk$3$1.runInitCallback();
    }
}
