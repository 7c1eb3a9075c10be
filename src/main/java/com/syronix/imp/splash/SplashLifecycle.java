/*
 * Lifecycle callbacks for splash components: resume, pause and destroy.
 */
package com.syronix.imp.splash;

public interface SplashLifecycle {

    void onResume();

    void onPause();

    void onDestroy();
}
