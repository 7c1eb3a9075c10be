package com.syronix.controller;

import android.os.Handler;
import android.os.HandlerThread;

import com.syronix.sport.CounterResult;

/**
 * What a sport controller reports to, and the threads and view size it runs with
 * (SportManager.ControllerDelegate).
 */
public interface IControllerDelegate {

    void onTiltState(int state);

    void onShakeState(int state);

    void onLightState(int state);

    void onJumpDistanceError(int state, float value, float threshold);

    void onCounterResult(boolean clockwise, boolean side, int count, CounterResult result);

    Handler getMainHandler();

    Handler getAiHandler();

    HandlerThread getRenderThread();

    int getViewWidth();

    int getViewHeight();
}
