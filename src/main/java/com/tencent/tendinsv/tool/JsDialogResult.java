/*
 * Ends a login with a failure when no carrier path is usable. It reports through a new
 * LoginAuthCallbacksImpl with a null context, so the failure goes through the same loginStatus
 * update and renderer notification as a carrier refusal. There are two cases: no cached token to
 * fall back on, and a request made before init.
 */
package com.tencent.tendinsv.tool;

import com.tencent.tendinsv.core.LoginAuthCallbacksImpl;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ResultCode;

/**
 * Ends a login that has no usable carrier path: with no cached token to fall back on, or before
 * init, the login fails.
 */
public class JsDialogResult {
    private static final JsDialogResult INSTANCE = new JsDialogResult();

    public static JsDialogResult getInstance() {
        return INSTANCE;
    }

    /**
     * Reports code 1008 with the detail "the carrier refused the login: no cached token". The
     * operator and the three times pass through unchanged.
     */
    public void requestFallback(int tag, String operator, long systemTime, long reqTime, long beginTime) {
        new LoginAuthCallbacksImpl(null).getTokenFailed(ResultCode.REQUEST_TOKEN_ERROR_CODE.getCode(),
                ResultCode.REQUEST_TOKEN_ERROR_CODE.getInnerCode(), ResultCode.REQUEST_TOKEN_ERROR_CODE.getMessage(),
                ResultCode.REQUEST_TOKEN_ERROR_CODE.getDetail() + "no cached token", operator, systemTime, reqTime,
                beginTime);
    }

    public void notifyUnavailable(int tag, String operator, long systemTime, long reqTime) {
        // reqTime is passed as both start marks, so the two reported durations are equal. A null
        // operator falls back to OperatorConfig.operatorType.
        new LoginAuthCallbacksImpl(null).getTokenFailed(ResultCode.NOT_INITIALIZED_CODE.getCode(),
                ResultCode.NOT_INITIALIZED_CODE.getInnerCode(), ResultCode.NOT_INITIALIZED_CODE.getMessage(),
                ResultCode.NOT_INITIALIZED_CODE.getDetail() + "startGetToken()",
                operator == null ? OperatorConfig.operatorType : operator, systemTime, reqTime, reqTime);
    }
}
