package com.tencent.tendinsv.tool;

import com.tencent.tendinsv.callback.AuthResultReporter;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ResultCode;

import android.os.SystemClock;

/**
 * Takes a request made before init has completed. Init needs the account service, which this
 * app does not reach, so the request fails as not initialised.
 */
public class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public void startAuth(int processName, long requestTime, long wallClockTime) {
        OperatorConfig.authState.set(OperatorConfig.STATE_IDLE);
        new AuthResultReporter().authFailed(ResultCode.NOT_INITIALIZED_CODE.getCode(),
                ResultCode.NOT_INITIALIZED_CODE.getSubCode(), ResultCode.NOT_INITIALIZED_CODE.getMessage(),
                ResultCode.NOT_INITIALIZED_CODE.getDescription() + "startAuth()", processName,
                OperatorConfig.operatorType, requestTime, wallClockTime, SystemClock.uptimeMillis());
    }
}
