/*
 * The splash ad contract with an added finish operation.
 */
package com.syronix.imp.splash;

public interface SplashAdView2 extends SplashAdContract {
    void finish();
}
