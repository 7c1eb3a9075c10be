/*
 * Declares the contract for a splash ad controller that a host activity drives. It is set up with
 * a runnable, an activity and a parent view, reads cached ad data from the launch intent, may load
 * a third-party ad and reports progress as one of the SPLASH_ state codes. It also receives the
 * host's resume, pause and destroy calls through SplashLifecycle.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.homework.common.utils.INoProguard;

public interface SplashProcessor extends INoProguard, SplashLifecycle {

    /**
     * Possible currentState values; -1 marks no valid state, and every code is distinct, so
     * callers can switch on them.
     */
    public static final int SPLASH_STATE_INVALID = -1;
    public static final int SPLASH_THIRD_SUCCESS = 0;
    public static final int SPLASH_WAIT_NEED = 1;
    public static final int SPLASH_HAS_SELF_DATA = 2;
    public static final int SPLASH_ALL_THIRD_ERROR = 3;
    public static final int SPLASH_ALL_THIRD_NOT_LOADED = 4;
    public static final int SPLASH_ALL_THIRD_NO_AD = 5;
    public static final int SPLASH_SELF_ERROR = 6;
    public static final int SPLASH_LOAD_TIMEOUT = 7;
    public static final int SPLASH_BLOCKED = 8;
    public static final int SPLASH_LAUNCH_TIMEOUT = 9;

    /**
     * Both _init and setPosId return a SplashProcessor, which lets setup calls be chained.
     */
    SplashProcessor _init(final AdSplashRunnable adSplashRunnable, Activity activity, ViewGroup parent);

    void getADXCache(Intent intent);

    boolean loadThirdAd();

    void onSplashClose(boolean refer);

    void startCheckSplash();

    int currentState();

    boolean transitionSplash();

    void closeSplash();

    boolean setTimeout(boolean splashOrAdoptAd);

    void onWindowFocusChanged(boolean hasFocus);

    SplashProcessor setPosId(int posId);

    void setForegroundType(int foregroundType);

    int getForgroundType();

    int getTimeout();

    @Override
    void onResume();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
