/*
 * Schedules a one-shot check on the main looper. After timeoutMillis it fails a login token
 * request that has not finished by then. The Handler is not kept, so the check cannot be
 * cancelled, and whether it reports depends only on loginStatus at the moment it runs.
 */
package com.tencent.tendinsv.utils;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tendinsv.listener.LoginAuthCallbacks;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ResultCode;

/**
 * Fails a login token request that has not finished within its time limit.
 */
public class TimeoutUtils {
    public static void startTimeout(final String operator, int timeoutMillis, final LoginAuthCallbacks callbacks,
                                    final long systemTime, final long reqTime, final long beginTime) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only STATUS_IDLE and STATUS_STARTED count as still pending, so loginStatus has
                // to be reset before each request for this check to report.
                int status = OperatorConfig.loginStatus.get();
                if (status != OperatorConfig.STATUS_SUCCESS && status != OperatorConfig.STATUS_FAILED) {
                    // Reports code 1008 with a detail ending in "timeout". With
                    // LoginAuthCallbacksImpl, the durations are measured when the timer fires: a
                    // 4000 ms limit posted right at reqTime reports about 4000 ms.
                    callbacks.getTokenFailed(ResultCode.REQUEST_TOKEN_ERROR_CODE.getCode(),
                            ResultCode.REQUEST_TOKEN_ERROR_CODE.getInnerCode(), ResultCode.REQUEST_TOKEN_ERROR_CODE.getMessage(),
                            ResultCode.REQUEST_TOKEN_ERROR_CODE.getDetail() + "timeout", operator, systemTime, reqTime, beginTime);
                }
            }
        }, timeoutMillis);
    }
}
