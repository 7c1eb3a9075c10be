/*
 * Handles phone-number retrieval results: both callbacks reset DeviceUtils, record phoneInfoStatus
 * and a stored success flag, build a JSON payload and compute elapsed times. When processType is 4
 * the retrieval belongs to a login; failure is then reported as a login failure, while success
 * goes to LoginProcessManager and then to dispatchLogin. dispatchLogin either calls
 * TokenManager.requestLogin or builds a token from a stored value. Other process types get a
 * phone-info result through GuideRenderer.
 */
package com.tencent.tendinsv.callback;

import android.content.Context;
import android.os.SystemClock;

import com.sdk.base.api.ToolUtils;
import com.tencent.tendinsv.listener.GetPhoneInfoCallbacks;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ParamKeys;
import com.tencent.tendinsv.tool.LoginProcessManager;
import com.tencent.tendinsv.tool.TokenManager;
import com.tencent.tendinsv.utils.HttpAuthHandler;
import com.tencent.tendinsv.utils.DeviceUtils;
import com.tencent.tendinsv.utils.JsonUtils;
import com.tencent.tendinsv.utils.Logger2;
import com.tencent.tendinsv.utils.PrefsUtils;

// 执行取号后返回的处理
public class PhoneInfoHandler implements GetPhoneInfoCallbacks {
    /**
     * Used for every preference read and write here and for building the success JSON.
     */
    private Context context;

    public PhoneInfoHandler(Context context) {
        this.context = context;
    }

    // 发起登录控制
    private void dispatchLogin(long systemTime, long reqTime, long beginTime) {
        OperatorConfig.loginStatus.set(OperatorConfig.STATUS_STARTED);

        // The first checked operator type always logs in directly; the other two depend on a
        // stored switch, and any other type keeps 0 and takes the token path.
        boolean directLogin = false;
        if ("CMCC".equals(OperatorConfig.operatorType)) {
            directLogin = true;
        } else {
            int swt = 0;
            if ("CTCC".equals(OperatorConfig.operatorType)) {
                swt = PrefsUtils.getInt(context, "cl_jm_d6", 0);
            } else if ("CUCC".equals(OperatorConfig.operatorType)) {
                swt = PrefsUtils.getInt(context, "cl_jm_d5", 0);
            }
            Logger2.debug("ProcessNSVLogger", "shenQiuSwitch ", swt);
            // Only the value 1 enables direct login; the default 0 or any other value falls
            // through to the stored token.
            if (swt == 1) {
                directLogin = true;
            }
        }

        if (directLogin) {
            TokenManager.getInstance().requestLogin("CMCC", systemTime, reqTime, beginTime);
        } else {
            // The stored value packs the auth type in its first character and the token in the
            // rest, e.g. "2xyz" gives type "2" and token "xyz"; without a valid value a
            // placeholder token with type "-1" is returned.
            String accessToken = PrefsUtils.getString(context, "cl_jm_f7", "");
            if (JsonUtils.isValidString(accessToken)) {
                String exinfo = PrefsUtils.getString(context, "cl_jm_d9", "");
                ToolUtils.clearCache(context);
                String authType = accessToken.substring(0, 1);
                String token = accessToken.substring(1);
                TokenManager.getInstance().buildAndReturnToken(authType, OperatorConfig.operatorType, token, exinfo, systemTime, reqTime, beginTime);
            } else {
                //fallback token
                TokenManager.getInstance().buildAndReturnToken("-1", OperatorConfig.operatorType, "accessToken", "", systemTime, reqTime, beginTime);
            }
        }
    }

    @Override
    public void getPhoneInfoFailed(int resultCode, int innerCode, String result, String processName, int processType, String extra, long systemTime, long reqTime, long beginTime) {
        try {
            // Pending guide work is cancelled before the failure is recorded and reported.
            GuideRenderer.getInstance().cancelPending();
            DeviceUtils.reset();
            Logger2.debug("ProcessNSVLogger", "getPhoneInfoFailed innerCode", innerCode,
                    "processName", processType, ParamKeys.INNER_DESC_KEY, processName);
            PrefsUtils.putBoolean(this.context, "cl_jm_f4", false);

            OperatorConfig.phoneInfoStatus.set(OperatorConfig.STATUS_FAILED);

            String errorResult = JsonUtils.buildJsonMessageWithTelecom(innerCode, processName, result, extra);

            long requestCostTime = SystemClock.uptimeMillis() - beginTime;
            long totalCostTime = SystemClock.uptimeMillis() - reqTime;

            // With the default of 3 seconds the stored deadline becomes now plus 3000 ms; results
            // from the "cache" process leave the existing deadline untouched.
            long cacheExpire = PrefsUtils.getLong(context, "cl_jm_d1", 3L);
            if (!"cache".equals(processName)) {
                PrefsUtils.putLong(this.context, "cl_jm_d8", (System.currentTimeMillis() + (cacheExpire * 1000)));
            }

            // Login-bound retrieval also sets loginStatus to failed and reports a login result
            // instead of a phone-info result.
            if (processType != 4) {
                GuideRenderer.getInstance().notifyPhoneInfoResult(resultCode, innerCode, errorResult, processName, extra,
                        processType, 2, OperatorConfig.STATUS_FAILED, systemTime, totalCostTime, requestCostTime);
            } else {
                OperatorConfig.loginStatus.set(OperatorConfig.STATUS_FAILED);
                GuideRenderer.getInstance().notifyLoginResult(resultCode, innerCode, errorResult, processName, extra, 2, OperatorConfig.STATUS_FAILED, systemTime, totalCostTime, requestCostTime);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so nothing is reported if one occurs before the notify
            // call.
            e.printStackTrace();
            Logger2.error("ExceptionNSVTask", "getPhoneInfoFailed Exception", e);
        }
    }

    @Override
    public void getPhoneInfoSuccessed(int resultCode, int innerCode, String result, String processName, int processType, long systemTime, long reqTime, long beginTime) {
        try {
            DeviceUtils.reset();
            Logger2.debug("ProcessNSVLogger", "getPhoneInfoSuccessed innerCode",
                    innerCode, "processName", processType, ParamKeys.MSG_KEY, result);
            OperatorConfig.phoneInfoStatus.set(OperatorConfig.STATUS_SUCCESS);
            // Mirrors the false written on failure, so the flag reflects the latest retrieval
            // outcome.
            PrefsUtils.putBoolean(this.context, "cl_jm_f4", true);

            PrefsUtils.putBoolean(this.context, "cl_jm_f1", true);

            HttpAuthHandler.clear(this.context, "scripCache_sub");

            // Unlike the failure payload, this one is built with the context, and the phone-info
            // result carries the operator type where failure passes extra.
            String phoneInfoStr = JsonUtils.buildJsonMessageWithNumber(innerCode, processName, result, context);

            long requestCostTime = SystemClock.uptimeMillis() - beginTime;
            long totalCostTime = SystemClock.uptimeMillis() - reqTime;

            if (processType != 4) {
                GuideRenderer.getInstance().notifyPhoneInfoResult(resultCode, innerCode, phoneInfoStr, processName,
                        OperatorConfig.operatorType, processType, 2, OperatorConfig.STATUS_SUCCESS, systemTime, totalCostTime, requestCostTime);
            } else {
                // Login-bound retrieval goes to LoginProcessManager instead of GuideRenderer, and
                // dispatchLogin then continues with the same timing values.
                LoginProcessManager.getInstance().handlePhoneInfoResult(resultCode, innerCode, phoneInfoStr, processName,
                        OperatorConfig.operatorType, processType, 2, OperatorConfig.STATUS_SUCCESS, systemTime, totalCostTime, requestCostTime, false, 1);

                // 取号成功后继续登录流程
                dispatchLogin(systemTime, reqTime, beginTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ExceptionNSVTask", "getPhoneInfoSuccessed Exception", e);
        }
    }
}
