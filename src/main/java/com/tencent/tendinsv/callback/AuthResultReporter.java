/*
 * Reports the outcome of one-tap authentication: each callback measures elapsed times, stores the
 * outcome in the shared OperatorConfig.authStatus, and forwards everything to the GuideRenderer
 * singleton. On failure, innerCode, processName and result are first wrapped into a JSON message,
 * while success forwards result unchanged.
 */
package com.tencent.tendinsv.callback;

import android.os.SystemClock;

import com.tencent.tendinsv.listener.AuthCallbacks;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.utils.JsonUtils;

// 一键登录结果回调
public class AuthResultReporter implements AuthCallbacks {

    @Override
    public void authFailed(int resultCode, int innerCode, String result, String processName, int processType, String extra, long systemTime, long reqTime, long beginTime) {
        String errorResult = JsonUtils.buildJsonMessage(innerCode, processName, result);

        // Both durations assume beginTime and reqTime come from SystemClock.uptimeMillis; e.g.
        // reqTime 1000, beginTime 1400 and now 1900 give 500 ms for the request and 900 ms in
        // total.
        final long requestCostTime = SystemClock.uptimeMillis() - beginTime;
        final long totalCostTime = SystemClock.uptimeMillis() - reqTime;

        OperatorConfig.authStatus.set(OperatorConfig.STATUS_FAILED);
        GuideRenderer.getInstance().notifyAuthResult(resultCode, innerCode, errorResult, processName, extra, 11, OperatorConfig.STATUS_FAILED, systemTime, totalCostTime, requestCostTime);

    }

    @Override
    public void authSuccessed(int resultCode, int innerCode, String result, String processName, int processType, String extra, long systemTime, long reqTime, long beginTime) {

        final long requestCostTime = SystemClock.uptimeMillis() - beginTime;
        final long totalCostTime = SystemClock.uptimeMillis() - reqTime;

        OperatorConfig.authStatus.set(OperatorConfig.STATUS_SUCCESS);
        GuideRenderer.getInstance().notifyAuthResult(resultCode, innerCode, result, processName, extra, 11, OperatorConfig.STATUS_SUCCESS, systemTime, totalCostTime, requestCostTime);

    }
}
