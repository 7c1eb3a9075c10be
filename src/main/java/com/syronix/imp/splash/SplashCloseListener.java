/*
 * Called when the splash closes, saying whether to open the home screen.
 */
package com.syronix.imp.splash;

public interface SplashCloseListener {
    void onSplashClose(boolean openHome);
}
