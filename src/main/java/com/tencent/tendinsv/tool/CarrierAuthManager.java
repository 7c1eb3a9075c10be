/*
 * Obtains a carrier login token for the device's SIM operator and reports it, or a failure,
 * through AuthCallbacks. init must run before startAuth, which runs a background task that checks
 * initialisation and then calls dispatchAuth to choose a path by operator type: OauthManager for
 * CUCC, the CtAuth pre-login for CTCC, and GenAuthnHelper mobileAuth for other types or when
 * settings select it, with that answer arriving in the shared TokenListener. authSuccessed is
 * called only from onTokenReady, which all three paths use to encrypt a JSON payload with a key
 * derived from the app key and wrap it in the final token string. Integer and string settings read
 * through PrefsUtils decide which path runs and with which type code.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;
import com.tencent.tendinsv.callback.AuthResultReporter;
import com.tencent.tendinsv.callback.GuideRenderer;
import com.tencent.tendinsv.listener.AuthCallbacks;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ParamKeys;
import com.tencent.tendinsv.settings.ResultCode;
import com.tencent.tendinsv.settings.TimeConfig;
import com.tencent.tendinsv.utils.CryptoUtils;
import com.tencent.tendinsv.utils.DeviceUtils;
import com.tencent.tendinsv.utils.JsonUtils;
import com.tencent.tendinsv.utils.Logger2;
import com.tencent.tendinsv.utils.NetworkUtils;
import com.tencent.tendinsv.utils.PrefsUtils;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single process-wide instance, so its fields describe only the latest request, and every pending
 * callback reads them.
 */
public class CarrierAuthManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CarrierAuthManager instance;
    private ExecutorService executor;
    private Context context;
    private String appKey;
    private AuthCallbacks callbacks;
    /**
     * One listener serves every mobileAuth request and takes operator, type and timing from the
     * fields below rather than capturing them, so a newer requestMobileAuth call changes what an
     * earlier pending answer reports.
     */
    private TokenListener tokenListener;
    /**
     * operator and authType are written by requestMobileAuth and read only by TokenListener.
     */
    private String operator;
    private String authType;
    /**
     * These three timing values are what TokenListener reports in place of the timing arguments
     * the request started with.
     */
    private long wallClockStart;
    private long uptimeStart;
    private long uptimeEnd;

    private CarrierAuthManager() {
        this.tokenListener = new TokenListener();
    }

    /**
     * The unsynchronised first check skips the lock once the instance exists; the second check
     * stops two threads that both saw null from each building one.
     */
    public static CarrierAuthManager getInstance() {
        if (instance == null) {
            synchronized (CarrierAuthManager.class) {
                if (instance == null)
                    instance = new CarrierAuthManager();
            }
        }
        return instance;
    }

    /**
     * Falls back to the mobileAuth path for the operator in str and picks its type code from a
     * stored level: 1 gives "1", 2 gives "5", and any other value reports CMCC_UNAVAILABLE_CODE
     * and returns before any request.
     */
    private void authByConfig(int i, long j, long j2, long j3, String str) {
        String str2;
        int l2 = PrefsUtils.getInt(context, "cl_jm_e3", TimeConfig.level);
        if (l2 == 1) {
            str2 = "1";
        } else if (l2 != 2) {
            callbacks.authFailed(ResultCode.CMCC_UNAVAILABLE_CODE.getCode(), ResultCode.CMCC_UNAVAILABLE_CODE.getSubCode(), ResultCode.CMCC_UNAVAILABLE_CODE.getMessage(), ResultCode.CMCC_UNAVAILABLE_CODE.getDescription(), i, str, j, j2, j3);
            return;
        } else {
            str2 = "5";
        }

        requestMobileAuth(str, str2);
    }

    /**
     * CTCC pre-login, where str is the operator name and str2 the type code that becomes part of
     * the token; the result is handled in the listener.
     */
    private void preLoginAuth(final String str, final int i, final long j, final long j2, final long j3, final String str2) {
        int b2 = PrefsUtils.getInt(context, "cl_jm_e7", 4);
        // The stored value is in seconds with a default of 4, giving CtSetting(2000, 2000, 4000)
        // in milliseconds; the first two arguments are each half of the third.
        CtSetting timeOut = new CtSetting(b2 * 1000 / 2, b2 * 1000 / 2, b2 * 1000);
        CtAuth.getInstance().requestPreLogin(timeOut, new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    if (JsonUtils.isValidString(result)) {
                        JSONObject jObj1 = new JSONObject(result);
                        // A result of 0 means success; any other value is passed on as the failure
                        // sub-code together with the SDK's own message.
                        int resultCode = jObj1.optInt(ParamKeys.RESULT_KEY);
                        String msg = jObj1.optString(ParamKeys.MESSAGE_KEY);

                        if (resultCode == 0) {
                            JSONObject jObj2 = jObj1.optJSONObject(ParamKeys.DATA_KEY);
                            if (jObj2 != null) {
                                String accessCode = jObj2.optString(ParamKeys.ACCESS_CODE_KEY);
                                String authType = jObj2.optString(ParamKeys.AUTH_TYPE_KEY);
                                // The data object must contain both a non-empty access code and an
                                // auth type, and these become the token and the AU field in
                                // onTokenReady.
                                if (JsonUtils.isValidString(accessCode) && JsonUtils.isValidString(authType)) {
                                    onTokenReady(str, accessCode, authType, str2, j, j2, j3);
                                } else {
                                    callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), resultCode, ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), msg, i, str, j, j2, j3);
                                }
                            } else {
                                callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), resultCode, ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), msg, i, str, j, j2, j3);
                            }
                        } else {
                            callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), resultCode, ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), msg, i, str, j, j2, j3);
                        }
                    } else {
                        // An empty or invalid result string uses the standard sub-code and adds "s
                        // isEmpty" to the description so it can be told apart from a non-zero
                        // result.
                        callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), ResultCode.AUTH_TOKEN_FAILED_CODE.getSubCode(), ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + "s isEmpty", i, str, j, j2, j3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.error("ExceptionNSVTask", "mCTCCAuth Exception", e);
                    callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + "mCTCCAuth--Exception_e=" + e, i, str, j, j2, j3);
                }
            }
        });
    }

    /**
     * Saves the request details in fields before calling mobileAuth because the answer arrives
     * later in the shared tokenListener, which has no other way to learn them.
     */
    private void requestMobileAuth(String str, String str2) {
        this.operator = str;
        this.authType = str2;
        // The two uptime readings are taken back to back, so they differ by at most a few
        // milliseconds.
        this.uptimeStart = SystemClock.uptimeMillis();
        this.uptimeEnd = SystemClock.uptimeMillis();
        this.wallClockStart = System.currentTimeMillis();

        String decodeStringByAes = PrefsUtils.getString(context, "cl_jm_a9", new String());
        String decodeStringByAes2 = PrefsUtils.getString(context, "cl_jm_c7", new String());
        // The two stored settings are passed unchanged as mobileAuth's first two arguments, and
        // the result comes back in TokenListener.onGetTokenComplete.
        GenAuthnHelper.getInstance(context).mobileAuth(decodeStringByAes, decodeStringByAes2, tokenListener);
    }

    /**
     * Builds the final token from the carrier token str2 and type code str4 and reports it as
     * success; str names the operator and the three longs are passed through to the callback.
     */
    private void onTokenReady(String str, String str2, String str3, String str4, long j, long j2, long j3) {
        try {
            String b3 = PrefsUtils.getString(context, "cl_jm_c3", "");
            String b4 = PrefsUtils.getString(context, "cl_jm_c2", "");
            JSONObject jObj1 = new JSONObject();
            jObj1.put(ParamKeys.AP_KEY, b3);
            jObj1.put(ParamKeys.TK_KEY, str2);
            jObj1.put(ParamKeys.AU_KEY, str3);
            String b5 = PrefsUtils.getString(context, "cl_jm_a3", "");
            String deviceInfo = DeviceUtils.getDeviceInfo(context);
            // MD5 of the app key is split so its first 16 characters form the first AES argument
            // and the rest form the second; a null appKey throws here and ends in the SDK
            // exception report below.
            String secretKey = CryptoUtils.md5(appKey);
            String md53 = secretKey.substring(0, 16);
            String md54 = secretKey.substring(16);
            // The stored value and the device info are joined with two commas, giving
            // "stored,,deviceInfo".
            jObj1.put(ParamKeys.DD_KEY, b5 + ",," + deviceInfo);
            jObj1.put(ParamKeys.UD_KEY, PrefsUtils.getString(context, "cl_jm_a2", ""));
            jObj1.put(ParamKeys.VS_KEY, "2.4.5.1");
            jObj1.put(ParamKeys.TP_KEY, "1");
            jObj1.put(ParamKeys.NLT_KEY, "1");
            jObj1.put("ii", "");
            jObj1.put("ip", "");

            // The flag 11 equals Base64.NO_PADDING (1) + NO_WRAP (2) + URL_SAFE (8), so the
            // ciphertext is URL-safe text on one line with no trailing '='.
            String aesEncrypt = Base64.encodeToString(CryptoUtils.aesEncrypt(jObj1.toString().getBytes("UTF-8"), md53, md54), 11);
            JSONObject jObj2 = new JSONObject();
            String str8;

            // The stored AP value goes into the token only when the flag setting is exactly "1";
            // with type "3" and AP "x" the token is FLAG_A + "3x-" + ciphertext, and otherwise
            // FLAG_A + "3-" + ciphertext.
            if (JsonUtils.isValidString(b4) && "1".equals(b4)) {
                str8 = ParamKeys.FLAG_A + str4 + b3 + "-" + aesEncrypt;
            } else {
                str8 = ParamKeys.FLAG_A + str4 + "-" + aesEncrypt;
            }
            jObj2.put(ParamKeys.TOKEN_KEY, str8);
            String resultJson = jObj2.toString();
            Logger2.debug("ProcessNSVLogger", "pre token");

            // The success report always gives 11 as its process value, whatever process value the
            // request started with, and the result text is a JSON object holding only the token.
            callbacks.authSuccessed(ResultCode.AUTH_TOKEN_SUCCESS_CODE.getCode(), ResultCode.AUTH_TOKEN_SUCCESS_CODE.getSubCode(), resultJson, ResultCode.AUTH_TOKEN_SUCCESS_CODE.getDescription(), 11, str, j, j2, j3);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ExceptionNSVTask", "phoneNumVerify Exception", e);
            // Any failure while building or encrypting, including a bad encoding or a null
            // setting, becomes a single SDK exception report with the same fixed process value.
            callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + "phoneNumVerify--Exception_e=" + e, 11, str, j, j2, j3);
        }
    }

    /**
     * CUCC path through OauthManager; str2 is the type code that becomes part of the token, and
     * the timeout in seconds uses the same setting as the CTCC pre-login.
     */
    private void authViaOauth(String str, final int i, final long j, final long j2, final long j3, final String str2) {
        int b2 = PrefsUtils.getInt(context, "cl_jm_e7", 4);
        String appSecret = PrefsUtils.getString(context, "cl_jm_c8", new String());
        String apiKey = PrefsUtils.getString(context, "cl_jm_c4", new String());
        // The SDK is set up again on every call with the two stored credentials, and it must be
        // ready before getAuthoriseCode.
        SDKManager.init(context, apiKey, appSecret);
        final String finalStrType = str;

        OauthManager.getInstance(context).getAuthoriseCode(b2, new CallBack<Object>() {
            @Override
            public void onSuccess(int code, String result, int tokenExpire, Object data, String traceId) {
                try {
                    if (code == 0) {
                        // A null data object throws here, and the catch below reports it as an SDK
                        // exception.
                        String dataString = data.toString();
                        JSONObject jObj = new JSONObject(dataString);
                        String newToken = jObj.optString(ParamKeys.ACCESS_CODE_KEY);
                        if (!newToken.isEmpty()) {
                            // The access code goes to onTokenReady with an empty auth type, and
                            // the SDK cache is cleared only after the success report has been
                            // sent.
                            onTokenReady(finalStrType, newToken, "", str2, j, j2, j3);
                            ToolUtils.clearCache(context);
                        } else {
                            // Here the tokenExpire argument is the failure sub-code, and the code,
                            // message, status, data and trace id are joined into the message text.
                            callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), tokenExpire, ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + "_code=" + code + "_msg=" + result + "_status=" + tokenExpire + "_response=" + data + "_seq=" + traceId, "check_error", i, finalStrType, j, j2, j3);
                        }
                    } else {
                        callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), tokenExpire, ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + "_code=" + code + "_msg=" + result + "_status=" + tokenExpire + "_response=" + data + "_seq=" + traceId, "check_error", i, finalStrType, j, j2, j3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("ExceptionNSVTask", "mCUCCAuth Exception", e);
                    callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + "mCUCCAuth--Exception_e=" + e, i, finalStrType, j, j2, j3);
                }
            }

            @Override
            public void onFailed(int code, int status, String msg, String seq) {
                // The SDK's status becomes the sub-code, and its code, message and sequence are
                // kept in the description.
                callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), status, ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + "_code:" + code + "_msg:" + msg + "_status:" + status + "_seq:" + seq, i, finalStrType, j, j2, j3);
            }
        });
    }

    /**
     * Returns true only after it has reported a failure, telling dispatchAuth not to try authCucc;
     * false means the CUCC request may go ahead.
     */
    private boolean checkCuccPrerequisites(int i, long j, long j2, long j3) {
        // Value is either "flag" or "flag,percent"
        String a = PrefsUtils.getString(context, "cl_jm_d7", "0");
        String str2 = "0";

        // "1,30" gives flag "1" and percent "30"; "1," splits to one element because split drops
        // trailing empty strings, giving flag "1"; three or more parts give flag "0"; a value with
        // no comma is used whole with percent "0".
        if (a.contains(",")) {
            String[] split = a.split(",");
            if (split.length == 1) {
                a = split[0];
            } else {
                a = "0";
            }
            if (split.length == 2) {
                a = split[0];
                str2 = split[1];
            }
        }
        Logger2.info("ProcessNSVLogger", "startGetPhoneInfo cucc", a, str2);
        // These checks run only when the flag is exactly "1"; any other flag goes straight to the
        // normal CUCC path.
        if ("1".equals(a)) {
            GuideRenderer.getInstance().prepare();
            boolean isSim = NetworkUtils.hasSim(context);
            // Without a SIM the request fails at once with DATA_REQUEST_FAILED_CODE, and the
            // boolean is added to the description.
            if (!isSim) {
                callbacks.authFailed(ResultCode.DATA_REQUEST_FAILED_CODE.getCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getSubCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getMessage(), ResultCode.DATA_REQUEST_FAILED_CODE.getDescription() + isSim, i, "CUCC", j, j2, j3);
                return true;
            }
            int netType = NetworkUtils.getNetworkType(context);
            // Network types 2 and 3 are refused in the same way, with the type added to the
            // description.
            if (netType == 2 || netType == 3) {
                callbacks.authFailed(ResultCode.DATA_REQUEST_FAILED_CODE.getCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getSubCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getMessage(), ResultCode.DATA_REQUEST_FAILED_CODE.getDescription() + isSim + netType, i, "CUCC", j, j2, j3);
                return true;
            }
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
            // A non-numeric percent makes parseInt throw, and dispatchAuth's catch reports it as
            // an SDK exception.
            boolean isMatched = JsonUtils.isHitPercent(Integer.parseInt(str2));
            Logger2.info("ProcessNSVLogger", "startGetPhoneInfo enable", isNetworkAvailable, str2);
            // The request is refused only when both the network check and the percent check pass;
            // if either fails, the caller goes on to authCucc.
            if (isNetworkAvailable && isMatched) {
                callbacks.authFailed(ResultCode.DATA_REQUEST_FAILED_CODE.getCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getSubCode(), ResultCode.DATA_REQUEST_FAILED_CODE.getMessage(), ResultCode.DATA_REQUEST_FAILED_CODE.getDescription() + isSim + netType + isNetworkAvailable, i, "CUCC", j, j2, j3);
                return true;
            }
        }
        return false;
    }

    /**
     * A stored level of 1 or 2 chooses OAuth with type "2" or "6", unless the second setting
     * equals TimeConfig.level, in which case authByConfig is used; any other level reports
     * CUCC_UNAVAILABLE_CODE.
     */
    private void authCucc(int processName, long requestTime, long wallClockTime, long elapsedTime) {
        int strType = PrefsUtils.getInt(context, "cl_jm_e4", TimeConfig.level);
        int queryTimeOut = PrefsUtils.getInt(context, "cl_jm_d5", TimeConfig.counter);
        String str = "";

        if (strType != 1) {
            if (strType != 2) {
                callbacks.authFailed(ResultCode.CUCC_UNAVAILABLE_CODE.getCode(), ResultCode.CUCC_UNAVAILABLE_CODE.getSubCode(), ResultCode.CUCC_UNAVAILABLE_CODE.getMessage(), ResultCode.CUCC_UNAVAILABLE_CODE.getDescription(), processName, "CUCC", requestTime, wallClockTime, elapsedTime);
            } else if (queryTimeOut != TimeConfig.level) {
                str = "6";
                authViaOauth("CUCC", processName, requestTime, wallClockTime, elapsedTime, str);
            } else {
                authByConfig(processName, requestTime, wallClockTime, elapsedTime, "CUCC");
            }
        } else if (queryTimeOut != TimeConfig.level) {
            str = "2";
            authViaOauth("CUCC", processName, requestTime, wallClockTime, elapsedTime, str);
        } else {
            authByConfig(processName, requestTime, wallClockTime, elapsedTime, "CUCC");
        }
    }

    /**
     * Same choice as authCucc, with CTCC settings: level 1 or 2 runs preLoginAuth with type "3" or
     * "7", or authByConfig when the second setting equals TimeConfig.level; other levels report
     * CTCC_UNAVAILABLE_CODE.
     */
    private void authCtcc(int processName, long requestTime, long wallClockTime, long elapsedTime) {
        int processNameGroup = PrefsUtils.getInt(context, "cl_jm_e5", TimeConfig.level);
        int queryTimeOut = PrefsUtils.getInt(context, "cl_jm_d6", TimeConfig.counter);

        String str = "";

        if (processNameGroup != 1) {
            if (processNameGroup != 2) {
                callbacks.authFailed(ResultCode.CTCC_UNAVAILABLE_CODE.getCode(), ResultCode.CTCC_UNAVAILABLE_CODE.getSubCode(), ResultCode.CTCC_UNAVAILABLE_CODE.getMessage(), ResultCode.CTCC_UNAVAILABLE_CODE.getDescription(), processName, "CTCC", requestTime, wallClockTime, elapsedTime);
            } else if (queryTimeOut != TimeConfig.level) {
                str = "7";
                preLoginAuth("CTCC", processName, requestTime, wallClockTime, elapsedTime, str);
            } else {
                authByConfig(processName, requestTime, wallClockTime, elapsedTime, "CTCC");
            }
        } else if (queryTimeOut != TimeConfig.level) {
            str = "3";
            preLoginAuth("CTCC", processName, requestTime, wallClockTime, elapsedTime, str);
        } else {
            authByConfig(processName, requestTime, wallClockTime, elapsedTime, "CTCC");
        }
    }

    /**
     * Entry point: processName, requestTime and wallClockTime are passed into every report, and
     * elapsedTime is taken here from uptime.
     */
    public void startAuth(final int processName, final long requestTime, final long wallClockTime) {
        // A new reporter replaces the shared callbacks field on each call, so callbacks still
        // pending from an earlier request report through the new one.
        this.callbacks = new AuthResultReporter();
        final long elapsedTime = SystemClock.uptimeMillis();

        Runnable nsvTask = new Runnable() {
            @Override
            public void run() {
                try {
                    String[] permissions = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE"};
                    DeviceUtils.checkPermissions(context, permissions);
                    Logger2.info("ProcessNSVLogger", "authStart processName", processName, "INIT_STATUS", OperatorConfig.initStatus.get());
                    // A non-zero initStatus goes straight to dispatch; otherwise the stored switch
                    // either rejects the account or passes the request to InitManager, which
                    // receives only the first three arguments.
                    if (OperatorConfig.initStatus.get() != 0) {
                        getInstance().dispatchAuth(processName, requestTime, wallClockTime, elapsedTime);
                    } else {
                        int authSwitch = PrefsUtils.getInt(context, "cl_jm_a6", TimeConfig.counter);
                        // When the switch equals TimeConfig.level, accountEnabled is cleared and
                        // ACCOUNT_DISABLED_CODE is reported without any carrier call.
                        if (TimeConfig.level == authSwitch) {
                            OperatorConfig.accountEnabled = false;
                            callbacks.authFailed(ResultCode.ACCOUNT_DISABLED_CODE.getCode(), ResultCode.ACCOUNT_DISABLED_CODE.getSubCode(), ResultCode.ACCOUNT_DISABLED_CODE.getMessage(), ResultCode.ACCOUNT_DISABLED_CODE.getDescription(), processName, DeviceInfo2.getInstance().getOperatorType(context), requestTime, wallClockTime, elapsedTime);
                        } else {
                            InitManager.getInstance().startAuth(processName, requestTime, wallClockTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("ExceptionNSVTask", "authStart Exception", e);
                    callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + ":authStart--Exception_e=" + e, processName, DeviceInfo2.getInstance().getOperatorType(context), requestTime, wallClockTime, elapsedTime);
                }
            }
        };

        // context and executor exist only after init; without them the request fails at once with
        // NOT_INITIALIZED_CODE and operator "Unknown_Operator".
        if (context != null && executor != null) {
            // getAndSet writes authRunning and returns the old state in one atomic step, so only
            // the caller that finds a different state submits the task; a call made while it is
            // already running is only logged and gets no callback.
            if (OperatorConfig.authRunning != OperatorConfig.authState.getAndSet(OperatorConfig.authRunning)) {
                executor.execute(nsvTask);
            } else {
                Logger2.error("ExceptionNSVTask", "auth is in progress");
            }
        } else {
            callbacks.authFailed(ResultCode.NOT_INITIALIZED_CODE.getCode(), ResultCode.NOT_INITIALIZED_CODE.getSubCode(), ResultCode.NOT_INITIALIZED_CODE.getMessage(), ResultCode.NOT_INITIALIZED_CODE.getDescription() + ":getPhoneInfoMethod()", processName, "Unknown_Operator", requestTime, wallClockTime, elapsedTime);
        }
    }

    /**
     * Chooses the carrier path from the operator type string, and any exception raised in choosing
     * or starting a path is reported as SDK_EXCEPTION_CODE.
     */
    public void dispatchAuth(int processName, long requestTime, long wallClockTime, long elapsedTime) {
        try {
            String type = DeviceInfo2.getInstance().getOperatorType(context);
            Logger2.info("ProcessNSVLogger", "startAuth processName", processName, "operatorType", type);
            switch (type) {
                case "CUCC":
                    if (!checkCuccPrerequisites(processName, requestTime, wallClockTime, elapsedTime)) {
                        authCucc(processName, requestTime, wallClockTime, elapsedTime);
                    }
                    break;
                case "CTCC":
                    authCtcc(processName, requestTime, wallClockTime, elapsedTime);
                    break;
                // Any type other than "CUCC" or "CTCC", including an unknown one, goes to the
                // mobileAuth fallback with that type as the operator name.
                default:
                    authByConfig(processName, requestTime, wallClockTime, elapsedTime, type);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + "startAuth--Exception_e=" + e, processName, DeviceInfo2.getInstance().getOperatorType(context), requestTime, wallClockTime, elapsedTime);
        }
    }

    /**
     * Must be called before startAuth; the stored executor runs the auth task and the app key is
     * the source of the encryption key in onTokenReady.
     */
    public void init(Context context, String appKey, ExecutorService executor) {
        this.context = context;
        this.appKey = appKey;
        this.executor = executor;
    }

    /**
     * Receives every mobileAuth answer and reports it using the operator, type and timing that
     * requestMobileAuth saved.
     */
    public class TokenListener implements GenTokenListener {
        private TokenListener() {}

        @Override
        public void onGetTokenComplete(final int code, final JSONObject json) {
            try {
                if (json != null) {
                    if (json.has(ParamKeys.TOKEN_KEY)) {
                        String token = json.optString(ParamKeys.TOKEN_KEY);
                        int resultCode = json.optInt(ParamKeys.RESULT_CODE_KEY);
                        String desc = json.optString(ParamKeys.DESC_KEY);
                        String traceId = json.optString(ParamKeys.TRACE_ID_KEY);

                        // Success needs both a non-empty token and result code 103000; any other
                        // combination reports that code as the sub-code, with the description and
                        // trace id in the text.
                        if (!token.isEmpty() && resultCode == 103000) {
                            // Only type "5" adds an operator prefix: U for "CUCC", T for "CTCC",
                            // and M for any other operator.
                            if ("5".equals(authType)) {
                                if ("CUCC".equals(operator)) {
                                    token = ParamKeys.FIELD_PREFIX_U + token;
                                } else if ("CTCC".equals(operator)) {
                                    token = ParamKeys.FIELD_PREFIX_T + token;
                                } else {
                                    token = ParamKeys.FIELD_PREFIX_M + token;
                                }
                            }
                            // An empty string is passed as the auth type, and the saved request
                            // timing is used instead of the original arguments.
                            onTokenReady(operator, token, "", authType, wallClockStart, uptimeStart, uptimeEnd);
                        } else {
                            callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), resultCode, desc,
                                    ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + desc + traceId,
                                    11, operator, wallClockStart, uptimeStart, uptimeEnd);
                        }
                    } else {
                        // A JSON answer with no token key is reported whole in the description
                        // text.
                        callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), ResultCode.AUTH_TOKEN_FAILED_CODE.getSubCode(),
                                ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(), ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + json,
                                11, operator, wallClockStart, uptimeStart, uptimeEnd);
                    }
                } else {
                    callbacks.authFailed(ResultCode.AUTH_TOKEN_FAILED_CODE.getCode(), ResultCode.AUTH_TOKEN_FAILED_CODE.getSubCode(),
                            ResultCode.AUTH_TOKEN_FAILED_CODE.getMessage(),
                            ResultCode.AUTH_TOKEN_FAILED_CODE.getDescription() + "jObj isEmpty",
                            11, operator, wallClockStart, uptimeStart, uptimeEnd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("ExceptionNSVTask", "mCMCCAuth onGetTokenComplete Exception", e);
                callbacks.authFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getSubCode(),
                        ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDescription() + "mCMCCAuth--Exception_e=" + e,
                        11, operator, wallClockStart, uptimeStart, uptimeEnd);
            }
        }
    }
}
