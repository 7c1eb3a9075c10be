/*
 * Callback pair notified when the splash screen is shown and dismissed.
 */
package com.baidu.homework.activity.init;

public interface InitCallback {
    void onSplashShow();
    void onSplashDismiss();
}
