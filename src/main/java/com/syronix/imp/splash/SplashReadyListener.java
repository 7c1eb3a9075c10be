/*
 * A splash ad display that also takes an onReady notification.
 */
package com.syronix.imp.splash;

public interface SplashReadyListener extends SplashAdDisplay {

    void onReady();
}
