/*
 * Runs one get-token request at a time and returns an encrypted access token through
 * LoginAuthCallbacks. startGetToken2 sets a shared running flag and queues dispatchLogin on the
 * executor. dispatchLogin chooses between a GenAuthnHelper login (requestLogin) and a fallback
 * that uses a cached access string or JsDialogResult, based on the operator and stored values.
 * Helper results arrive in TokenCompleteListener, which prefixes the token and calls
 * buildAndReturnToken to assemble and AES-encrypt the payload. init must run first, because it
 * supplies the context, app key, helper and executor that every later step reads.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.sdk.base.api.ToolUtils;
import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ParamKeys;
import com.tencent.tendinsv.settings.ResultCode;
import com.tencent.tendinsv.settings.TimeConfig;
import com.tencent.tendinsv.core.CacheManager;
import com.tencent.tendinsv.core.LoginAuthCallbacksImpl;
import com.tencent.tendinsv.listener.LoginAuthCallbacks;
import com.tencent.tendinsv.utils.CryptoUtils;
import com.tencent.tendinsv.utils.DeviceInfo;
import com.tencent.tendinsv.utils.JsonUtils;
import com.tencent.tendinsv.utils.Logger2;
import com.tencent.tendinsv.utils.PrefsUtils;
import com.tencent.tendinsv.utils.TimeoutUtils;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * SDK核心管理类
 *
 */
public class TokenManager {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object.
     */
    private static volatile TokenManager instance = null;

    /**
     * Set only by init; while it is null, startGetToken2 reports a not-initialized failure instead
     * of dispatching.
     */
    private Context context;

    private GenAuthnHelper authHelper;
    /**
     * Created on the first requestLogin and reused for every later loginAuth call.
     */
    private TokenCompleteListener tokenListener;
    /**
     * Replaced with a new LoginAuthCallbacksImpl at the start of each startGetToken2, so reports
     * from any path go to the callbacks of the latest request.
     */
    private LoginAuthCallbacks callbacks;
    /**
     * This field and the three tag fields below hold the current request's operator and tags;
     * requestLogin writes them and TokenCompleteListener reads them, since the helper's result
     * carries neither.
     */
    private String operator;
    private String appKey;
    private long requestTag;
    private long requestTagSecond;
    private long requestTagThird;
    /**
     * Supplied by init; startGetToken2 runs each request's dispatch on it rather than on the
     * caller's thread.
     */
    private ExecutorService executor;

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces the context, app key, helper and executor used by all later
     * requests.
     */
    public void init(Context context, String appKEY, ExecutorService executorService) {
        this.context = context;
        appKey = appKEY;
        authHelper = GenAuthnHelper.getInstance(context);
        executor = executorService;
    }

    /**
     * 获取accessCode
     */
    public class TokenCompleteListener implements GenTokenListener {
        private TokenCompleteListener() {
        }

        /**
         * A token is accepted only when the JSON has the token key and result code 103000; a blank
         * token there reports failure. Any other code except 200020 reports failure, and 200020
         * without a token reports nothing. Null JSON reports failure. The auth activity is closed
         * on every path, including the exception path.
         */
        @Override
        public void onGetTokenComplete(int requestCode, JSONObject jobj) {
            try {
                Logger2.info("ProcessNSVLogger", "onGetTokenComplete type", requestCode);
                if (jobj != null) {
                    int resultCode = jobj.optInt(ParamKeys.RESULT_CODE_KEY);
                    String resultDesc = jobj.optString(ParamKeys.DESC_KEY);
                    String traceId = jobj.optString(ParamKeys.TRACE_ID_KEY);
                    if (jobj.has(ParamKeys.TOKEN_KEY) && resultCode == 103000) {
                        String token = jobj.optString(ParamKeys.TOKEN_KEY);
                        if(JsonUtils.isValidString(token)) {
                            // The stored flag defaults to 1. With 1, the raw token goes on with
                            // version type "1". With any other value, the token gets an operator
                            // prefix and type "5"; for example, operator "CTCC" with flag 0 gives
                            // FIELD_PREFIX_T + token.
                            if (1 == PrefsUtils.getInt(context, "cl_jm_e3", 1)) {
                                buildAndReturnToken("1", OperatorConfig.DEFAULT_OPERATOR, token, "", requestTag, requestTagSecond, requestTagThird);
                            } else {
                                if ("CUCC".equals(operator)) {
                                    token = ParamKeys.FIELD_PREFIX_U + token;
                                } else if ("CTCC".equals(operator)) {
                                    token = ParamKeys.FIELD_PREFIX_T + token;
                                } else {
                                    // Every operator other than "CUCC" and "CTCC", including a
                                    // null operator, gets the M prefix.
                                    token = ParamKeys.FIELD_PREFIX_M + token;
                                }
                                buildAndReturnToken("5", OperatorConfig.DEFAULT_OPERATOR, token, "", requestTag, requestTagSecond, requestTagThird);
                            }
                        } else {
                            callbacks.getTokenFailed(ResultCode.REQUEST_TOKEN_ERROR_CODE.getCode(), resultCode, resultDesc, ResultCode.REQUEST_TOKEN_ERROR_CODE.getMessage()+resultDesc + traceId, operator, requestTag, requestTagSecond, requestTagThird);
                        }
                    } else if (resultCode != 200020) {
                        callbacks.getTokenFailed(ResultCode.REQUEST_TOKEN_ERROR_CODE.getCode(), resultCode, resultDesc, ResultCode.REQUEST_TOKEN_ERROR_CODE.getMessage()+resultDesc + traceId, operator, requestTag, requestTagSecond, requestTagThird);
                    }
                } else {
                    callbacks.getTokenFailed(ResultCode.REQUEST_TOKEN_ERROR_CODE.getCode(), ResultCode.REQUEST_TOKEN_ERROR_CODE.getInnerCode(),ResultCode.REQUEST_TOKEN_ERROR_CODE.getMessage(), ResultCode.REQUEST_TOKEN_ERROR_CODE.getDetail()+ "jObj isEmpty", operator, requestTag, requestTagSecond, requestTagThird);
                }
                authHelper.quitAuthActivity();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("ExceptionNSVTask", "mCMCCLoginMethod onGetTokenComplete Exception", e);
                callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail()+"mCMCCLoginMethod onGetTokenComplete Exception=" + e, operator, requestTag, requestTagSecond, requestTagThird);
                authHelper.quitAuthActivity();
            }
        }
    }

    /***
     * 调运营商授权登录页
     */
    public void requestLogin(String operatorType, long requestTag, long requestTagSecond, long requestTagThird) {
        // The tags and operator must be stored before loginAuth, because the listener reads them
        // from these fields when the result comes back.
        this.requestTag = requestTag;
        this.requestTagSecond = requestTagSecond;
        this.requestTagThird = requestTagThird;
        this.operator = operatorType;
        //设置授权页元素监听
        authHelper.setAuthThemeConfig(new GenAuthThemeConfig.Builder()
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                    }
                })
                .build());
        // The stored value is in seconds and defaults to 4, which gives an overtime of 4000 ms;
        // dispatchLogin reads the same key for its own overall timeout.
        int customizedKeepAliveTime = PrefsUtils.getInt(context, "cl_jm_e8", 4);
        authHelper.setOverTime(customizedKeepAliveTime * 1000);
        String mAppId = PrefsUtils.getString(context, "cl_jm_a9", "");
        String mAppKey = PrefsUtils.getString(context, "cl_jm_c7", "");
        // A single listener instance is shared by all requests and reads the tags from the fields
        // at callback time.
        if (tokenListener == null) {
            tokenListener = new TokenCompleteListener();
        }
        authHelper.loginAuth(mAppId, mAppKey, tokenListener);
    }

     /**
     * 拼装SDK业务参数，并返回accessCode
     */
    public void buildAndReturnToken(String sdkVersionType, String operatorType, String token, String operatorResultInfo, long requestTag, long requestTagSecond, long requestTagThird) {
        // A version type of "-1" is reported as an empty access code. Any other type builds the
        // payload: app id, token, operator result info, device data, user id and fixed fields. The
        // payload is encrypted and wrapped as a token. Any exception from encoding, encryption or
        // substring is reported as an SDK exception with the given operator and tags.
        try {
            if(!"-1".equals(sdkVersionType)) {
                String APP_ID = PrefsUtils.getString(context, "cl_jm_c3", "");
                String blockStatus = PrefsUtils.getString(context, "cl_jm_c2", "");
                JSONObject jsonObj = new JSONObject();
                jsonObj.put(ParamKeys.AP_KEY, APP_ID);
                jsonObj.put(ParamKeys.TK_KEY, token);
                jsonObj.put(ParamKeys.AU_KEY, operatorResultInfo);
                String dataType = PrefsUtils.getString(context, "cl_jm_a3", "");
                String dataDeviceInfo = DeviceInfo.getInfo(context);
                String fsk = PrefsUtils.getString(context, "cl_jm_f8", "");
                // Both key and IV come from the MD5 string of appKey: the first 16 characters form
                // the key and the rest form the IV. If the digest string is shorter than 16
                // characters, substring throws and the catch reports the failure.
                String AESIV = CryptoUtils.md5(appKey);
                String AESKey = AESIV.substring(0, 16);
                AESIV = AESIV.substring(16);
                // The fsk value is encrypted with the same key and IV as the payload, then
                // Base64-encoded in URL-safe form with no line wrapping and no padding.
                String encryptedFsk = Base64.encodeToString(CryptoUtils.aesEncrypt(fsk.getBytes("UTF-8"), AESKey, AESIV), Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
                String ddKey = encryptedFsk + "," + dataDeviceInfo;
                // The value is saved under "cl_jm_f5" before the payload is finished, so it stays
                // stored even if a later step throws.
                PrefsUtils.putString(context, "cl_jm_f5", ddKey);
                // The DD value joins dataType and ddKey with commas; dataType "x", encrypted fsk
                // "E" and device info "D" give "x,E,D".
                jsonObj.put(ParamKeys.DD_KEY,dataType + "," + ddKey);
                String userID = PrefsUtils.getString(context, "cl_jm_a2", "");
                jsonObj.put(ParamKeys.UD_KEY, userID);
                jsonObj.put(ParamKeys.VS_KEY, "2.4.5.1");
                jsonObj.put(ParamKeys.TP_KEY, "0");
                jsonObj.put(ParamKeys.NLT_KEY, "1");
                jsonObj.put("ii", "");
                jsonObj.put("ip", "");
                // The whole payload JSON is UTF-8 encoded, AES-encrypted with the same key and IV,
                // and Base64-encoded with the same flags.
                String jsons = Base64.encodeToString(CryptoUtils.aesEncrypt(jsonObj.toString().getBytes("UTF-8"),AESKey,AESIV),Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
                JSONObject returnJSON = new JSONObject();
                // With block status "1", the app id goes between the version type and the dash,
                // giving FLAG_A + "1" + APP_ID + "-" + cipher; otherwise the result is FLAG_A +
                // "1" + "-" + cipher.
                if(JsonUtils.isValidString(blockStatus) && "1".equals(blockStatus)) {
                    jsons = ParamKeys.FLAG_A + sdkVersionType + APP_ID + "-" + jsons;
                } else {
                    jsons = ParamKeys.FLAG_A + sdkVersionType +"-" + jsons;
                }

                // The token passed to the success callback is a JSON string whose only key is the
                // token key, holding the prefixed cipher text.
                returnJSON.put(ParamKeys.TOKEN_KEY, jsons);
                token = returnJSON.toString();
                Logger2.debug("ProcessNSVLogger", "pre token");
                // The success detail has the encrypted fsk appended to it.
                callbacks.getTokenSuccessed(ResultCode.LOGIN_SUCCESS_CODE.getCode(),ResultCode.LOGIN_SUCCESS_CODE.getInnerCode(), token, ResultCode.LOGIN_SUCCESS_CODE.getDetail() + encryptedFsk, requestTag, requestTagSecond, requestTagThird);
            } else {
                Logger2.info("ExceptionNSVTask", "accessCode is empty");
                callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail()+"accessCode is empty", operatorType, requestTag, requestTagSecond, requestTagThird);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ExceptionNSVTask", "getMobileNum Exception", e);
            callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail()+"getMobileNum--Exception_e=" + e, operatorType, requestTag, requestTagSecond, requestTagThird);
        }
    }

    /**
     * "CMCC" always goes straight to requestLogin. "CTCC" and "CUCC" read a stored per-operator
     * value that defaults to TimeConfig.counter. Any other operator uses TimeConfig.counter
     * directly. A value equal to TimeConfig.level leads to requestLogin; any other value leads to
     * handleFallback.
     */
    private void dispatchByOperator(String operatorType, int tag, long requestTag, long requestTagTwo, long requestTagThird) {
        if(!"CMCC".equals(operatorType)) {
            int result;
            if ("CTCC".equals(operatorType)) {
                result = PrefsUtils.getInt(context, "cl_jm_d6", TimeConfig.counter);
            } else if ("CUCC".equals(operatorType)) {
                result = PrefsUtils.getInt(context, "cl_jm_d5", TimeConfig.counter);
            } else {
                result = TimeConfig.counter;
            }
            if (result == TimeConfig.level) {
                requestLogin(operatorType, requestTag, requestTagTwo, requestTagThird);
            } else {
                handleFallback(operatorType, tag, requestTag, requestTagTwo, requestTagThird);
            }
        } else {
            requestLogin(operatorType, requestTag, requestTagTwo, requestTagThird);
        }
    }

    private void handleFallback(String fs, int tag, long requestTag, long requestTagTwo, long v) {
        // A valid cache sends the stored access string to decodeAndRequestToken. Otherwise the
        // cache is cleared and the request is handed to JsDialogResult with the same tag, operator
        // and tags.
        if (CacheManager.getInstance().isCacheValid(context)) {
            String access = PrefsUtils.getString(context, "cl_jm_f7", "");
            decodeAndRequestToken(access, fs, requestTag, requestTagTwo, v);
        } else {
            CacheManager.getInstance().clearCache();
            JsDialogResult.getInstance().requestFallback(tag, fs, requestTag, requestTagTwo, v);
        }
    }

    private void decodeAndRequestToken(String access, String fs, long requestTag, long requestTagSecond, long requestTagThird) {
        try {
            // An invalid or empty access string reports an SDK exception failure instead of
            // building a token.
            if (JsonUtils.isValidString(access)) {
                // 首字符为类型标识，其余为token内容
                String firstChar = access.substring(0, 1);
                // For example, "5abc" gives version type "5" and token "abc"; a one-character
                // string gives an empty token.
                String restContent = access.substring(1);
                String ctToken = "";
                // Only "CTCC" passes a stored value as operator result info. Every other operator
                // passes an empty string and clears the ToolUtils cache first.
                if ("CTCC".equals(fs)) {
                    ctToken = PrefsUtils.getString(context, "cl_jm_d9", "");
                } else {
                    ToolUtils.clearCache(context);
                }
                buildAndReturnToken(firstChar, OperatorConfig.DEFAULT_OPERATOR, restContent, ctToken, requestTag, requestTagSecond, requestTagThird);
            } else {
                callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail()+"accessToken为空", fs, requestTag, requestTagSecond, requestTagThird);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("ExceptionNSVTask", "onclickLoginButton Exception", e);
            // An exception from substring, prefs or ToolUtils is reported with the operator and
            // the given tags.
            callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail() + "setOnClickListener--Exception_e=" + e, fs, requestTag, requestTagSecond, requestTagThird);
        }
    }

    private void dispatchLogin(int tag, long requestTag, long requestTagSecond, long requestTagThird) {
        // The overall timeout starts before any dispatch and uses the same stored seconds (default
        // 4) converted to milliseconds.
        String operatorType = DeviceInfo2.getInstance().getOperatorType(context);
        int processTimeout = PrefsUtils.getInt(context, "cl_jm_e8", 4);
        TimeoutUtils.startTimeout(operatorType, processTimeout * 1000, this.callbacks, requestTag, requestTagSecond, requestTagThird);
        int effectO = OperatorConfig.INIT_STATUS.get();
        Logger2.info("ProcessNSVLogger", "startGetToken operator", operatorType, "delay", processTimeout, effectO);
        // When INIT_STATUS is 0, no login or fallback runs; JsDialogResult is told the service is
        // unavailable, with a null operator and only the first two tags.
        if (effectO != 0) {
            dispatchByOperator(operatorType, tag, requestTag, requestTagSecond, requestTagThird);
        } else {
            JsDialogResult.getInstance().notifyUnavailable(tag, null, requestTag, requestTagSecond);
        }
    }

    public void startGetToken2(int tag, long requestTag, long requestTagSecond) {
        // The callbacks are replaced before the initialization check, so even the not-initialized
        // failure below goes to the new instance.
        this.callbacks = new LoginAuthCallbacksImpl(context);
        /**
         * 获取开机到现在的时间（不包括深度睡眠时间）
         */
        final long requestTagThird = SystemClock.uptimeMillis();
        DeviceInfo.refresh(context);
        if (context != null && executor != null) {
            final int effectiveCallType = OperatorConfig.STATE_RUNNING;
            // getAndSet marks the request as running atomically. If another request was already
            // running, this call only logs and returns, and no callback fires for it.
            int processingType = OperatorConfig.GET_TOKEN_STATE.getAndSet(effectiveCallType);
            if (effectiveCallType == processingType) {
                Logger2.error("ExceptionNSVTask", "startGetToken is in progress");
                return;
            }
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // An exception thrown anywhere inside the dispatch chain is caught here
                        // and reported with the operator "Unknown_Operator".
                        dispatchLogin(tag, requestTag, requestTagSecond, requestTagThird);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("ExceptionNSVTask", "startGetToken Exception", e);
                        callbacks.getTokenFailed(ResultCode.SDK_EXCEPTION_CODE.getCode(), ResultCode.SDK_EXCEPTION_CODE.getInnerCode(), ResultCode.SDK_EXCEPTION_CODE.getMessage(), ResultCode.SDK_EXCEPTION_CODE.getDetail()+"startGetToken--Exception_e=" + e, "Unknown_Operator", requestTag, requestTagSecond, requestTagThird);
                    } finally {
                        // The flag is reset in finally, so a request that throws does not block
                        // later ones.
                        OperatorConfig.GET_TOKEN_STATE.set(OperatorConfig.STATE_IDLE);
                    }
                }
            };
            // The work runs asynchronously, so startGetToken2 returns before any callback fires.
            executor.execute(task);
        } else {
            Logger2.error("ExceptionNSVTask", "startGetToken context", context, executor);
            // Reached when init has not supplied a context or an executor; the running flag is
            // left unchanged.
            callbacks.getTokenFailed(ResultCode.NOT_INITIALIZED_CODE.getCode(), ResultCode.NOT_INITIALIZED_CODE.getInnerCode(), ResultCode.NOT_INITIALIZED_CODE.getMessage(), ResultCode.NOT_INITIALIZED_CODE.getDetail()+"startGetToken()", "Unknown_Operator", requestTag, requestTagSecond, requestTagThird);
        }
    }
}
