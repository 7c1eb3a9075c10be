/*
 * Handles the result of a login token request. It records the outcome in the shared
 * OperatorConfig.loginStatus and then forwards it to the GuideRenderer singleton as a login result
 * at step 2. Both paths report two elapsed times: one measured from reqTime and one from
 * beginTime, both taken on the SystemClock uptime clock. Setting loginStatus first matters because
 * TimeoutUtils reads it to decide whether a timeout still has to fail the request.
 */
package com.tencent.tendinsv.core;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.tendinsv.callback.GuideRenderer;
import com.tencent.tendinsv.listener.LoginAuthCallbacks;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.utils.JsonUtils;

/**
 * Reports the outcome of a login token request as the login result.
 */
public class LoginAuthCallbacksImpl implements LoginAuthCallbacks {
    private final Context context;

    public LoginAuthCallbacksImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getTokenFailed(int resultCode, int innerCode, String message, String detail, String operator,
                               long systemTime, long reqTime, long beginTime) {
        // Set before notifying, so a timeout check that runs later sees STATUS_FAILED and does not
        // report a second failure.
        OperatorConfig.loginStatus.set(OperatorConfig.STATUS_FAILED);
        // The message is wrapped into JSON with the inner code and detail. Durations are now minus
        // the start marks, so with reqTime 5000 and uptime 5800 the request cost is 800 ms.
        GuideRenderer.getInstance().notifyLoginResult(resultCode, innerCode,
                JsonUtils.buildJsonMessage(innerCode, message, detail), message, operator, 2,
                OperatorConfig.STATUS_FAILED, systemTime, SystemClock.uptimeMillis() - reqTime,
                SystemClock.uptimeMillis() - beginTime);
    }

    @Override
    public void getTokenSuccessed(int resultCode, int innerCode, String token, String detail,
                                  long systemTime, long reqTime, long beginTime) {
        OperatorConfig.loginStatus.set(OperatorConfig.STATUS_SUCCESS);
        // The operator reported on success is whatever OperatorConfig.operatorType holds at this
        // moment, not a parameter.
        GuideRenderer.getInstance().notifyLoginResult(resultCode, innerCode, token, detail,
                OperatorConfig.operatorType, 2, OperatorConfig.STATUS_SUCCESS, systemTime,
                SystemClock.uptimeMillis() - reqTime, SystemClock.uptimeMillis() - beginTime);
    }
}
