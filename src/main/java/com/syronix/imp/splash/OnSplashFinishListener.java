/*
 * Implemented by the host activity; onFinish is called after the splash overlay is removed.
 */
package com.syronix.imp.splash;

/**
 * 闪屏事件通知类。
 */
public interface OnSplashFinishListener {
    void onFinish();
}
