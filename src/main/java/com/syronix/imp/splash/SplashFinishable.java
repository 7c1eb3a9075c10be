/*
 * Implemented by a host activity to be told when the splash finishes.
 */
package com.syronix.imp.splash;

public interface SplashFinishable {
    void onSplashFinished();
}
