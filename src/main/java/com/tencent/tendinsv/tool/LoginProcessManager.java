package com.tencent.tendinsv.tool;

import com.tencent.tendinsv.callback.GuideRenderer;

/**
 * The login step that follows a phone info request: the phone info result is reported as the
 * first part of the login.
 */
public class LoginProcessManager {
    private static final LoginProcessManager INSTANCE = new LoginProcessManager();

    public static LoginProcessManager getInstance() {
        return INSTANCE;
    }

    public void handlePhoneInfoResult(int resultCode, int innerCode, String result, String processName, String extra,
                                      int processType, int step, int status, long systemTime, long totalCostTime,
                                      long requestCostTime, boolean finished, int loginStep) {
        GuideRenderer.getInstance().notifyPhoneInfoResult(resultCode, innerCode, result, processName, extra, processType,
                step, status, systemTime, totalCostTime, requestCostTime);
    }
}
