/*
 * Adds splash show and click callbacks, each with its CodePos, and a load-failure callback to the
 * position events.
 */
package com.homework.alrato.splash;

import ad.alrato.AdPositionListener;
import com.homework.alrato.model.CodePos;

public interface SplashAdEvents extends AdPositionListener {
    void onAdShow(CodePos codePos);

    void onAdClick(CodePos codePos);

    void onAdLoadFailed();
}
