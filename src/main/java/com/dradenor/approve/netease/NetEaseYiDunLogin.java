/*
 * Adapts the QuickLogin one-key phone login library to the OneKeyLoginFlowAdapter contract by
 * turning its listener callbacks into OneKeyCallback or OneKeyBindCallback results. The expected
 * order is initSDKManager (configure and init the SDK), then preGetPhoneInfo (prefetch the masked
 * number), then loginAuth, preGetToken or getJToken to obtain a token. The prefetchResult field is
 * the one piece of state shared between steps: the prefetch listener writes it and loginAuth reads
 * it to decide whether to request a token at all. Every SDK-backed step measures wall-clock
 * milliseconds from its start to its callback and reports the outcome to StatisticsLogger and,
 * when present, BehaviorService. Token-consuming steps join YDToken and accessCode with a colon
 * and pass that string to NetworkHelper or the callback.
 */
package com.dradenor.approve.netease;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.baidu.sapi2.social.config.Sex;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.dradenor.approve.NetworkHelper;
import com.dradenor.approve.OneKeyBindCallback;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.OneKeyLoginFlowAdapter;
import com.dradenor.approve.OneKeyOauthRegisterStatus;
import com.dradenor.approve.OneKeyRequestCallback;
import com.dradenor.approve.VerifyResult;
import com.dradenor.router.ServiceFactory;

import behavior.BehaviorService;

import org.json.JSONObject;

import app.stat2.StatisticsLogger;

import diagnostics.Logger2;

public class NetEaseYiDunLogin extends OneKeyLoginFlowAdapter {
    /**
     * Shared by all instances. Debug lines below include phone numbers, tokens and error messages.
     */
    private static final Logger2 mLog = Logger2.forTag("NetEaseYiDunLogin");

    //网易易盾运营商常量：1-电信，2-移动，3-联通
    public static final int CTCC = 1;
    /**
     * The SDK's operator codes differ from the codes this adapter hands out; see
     * transformOperatorInt for the mapping.
     */
    public static final int CMCC = 2;
    public static final int CUCC = 3;
    /**
     * Defaults to false and stays false until a prefetch succeeds. Each prefetch callback
     * overwrites it, so the latest prefetch outcome decides whether loginAuth proceeds.
     */
    private boolean prefetchResult;

    /**
     * Event key for every BehaviorService record here. Slots 2 and 3 hold prefetch elapsed time
     * and outcome; slots 4 and 5 hold token elapsed time and outcome.
     */
    public static final String LOGIN_APM_LOG = "onekey_login_apm";  //apm 数据埋点
    public static final int RESULT_CODE_SUCCESS = 100;
    public static final int RESULT_CODE_FAIL = -100;
    public static final int TOKEN_CODE_SUCCESS = 100;
    /**
     * Recorded as the outcome value "1" on a successful prefetch or token step. Failures record
     * -100 or the SDK error code instead.
     */
    public static final int SUCCESS_TOKEN_STATE = 1;

    /**
     * Handed to the SDK as the total prefetch timeout, both in initSDKManager and whenever
     * setTimeOutForPreLogin changes it.
     */
    private int mDefaultTimeOut = 4;
    /**
     * Only pushed to the SDK inside initSDKManager, so a value set through setPreCheckUrl applies
     * from the next initialization on.
     */
    private String mDefaultPreCheckUrl = "https://quickverify.example/v1/oneclick/preCheck";

    /**
     * Set once per initSDKManager call, before init runs. Later token exchanges send it to the
     * server through NetworkHelper.
     */
    private String mAppId;

    /**
     * The configuration calls come before init so the SDK is set up with the debug flag, timeout
     * and pre-check address when it starts.
     */
    @Override
    public void initSDKManager(final Context context, String appId, final OneKeyRequestCallback callback) {
        setDebug(AppContext.isDebug());
        //配置超时时间
        QuickLogin.getInstance().setPrefetchNumberTotalTimeout(mDefaultTimeOut);
        //配置预检接口
        QuickLogin.getInstance().setPreCheckUrl(mDefaultPreCheckUrl);
        // Must be stored before initOneKeySdk, which reads mAppId rather than taking it as a
        // parameter.
        mAppId = appId;
        initOneKeySdk(context, callback);
    }

    /**
     * Times the init call and reports it, then reports success through the callback. Init is
     * treated as synchronous, so the measured time covers only that call.
     */
    private void initOneKeySdk(final Context context, final OneKeyRequestCallback callback) {
        long currentTime = System.currentTimeMillis();
        QuickLogin.getInstance().init(context, mAppId);
        // Elapsed milliseconds for init. For example, with a start of 1000 and an end of 1012,
        // "12" is logged under initTime.
        long lastTime = System.currentTimeMillis() - currentTime;
        String[] args1 = new String[2];
        args1[0] = "initTime";
        args1[1] = String.valueOf((lastTime));
        StatisticsLogger.logEvent("GHI_001", args1);
        // The callback always receives code 0 with an empty message; no failure path is reported
        // from here.
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    /**
     * Starts an asynchronous number prefetch. Only the two mobile-number callbacks do any work;
     * the token callbacks on the same listener are no-ops here.
     */
    @Override
    public void preGetPhoneInfo(final Context mContext, final OneKeyCallback callback) {
        final long startTime = System.currentTimeMillis();
        QuickLogin.getInstance().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                String[] args1 = new String[2];
                args1[0] = "initTime";
                long lastTime = System.currentTimeMillis();
                // Records success for loginAuth, which only requests a token after a prefetch has
                // succeeded.
                prefetchResult = true;
                StatisticsLogger.logEvent("GHI_003", "errorNum", "100");
                // Duration from the request to this callback. For example, with startTime 5000 and
                // lastTime 5350, "350" is logged and recorded in slot 2.
                args1[1] = String.valueOf((lastTime - startTime));
                StatisticsLogger.logEvent("GHI_004", args1);
                // The behavior service may be absent; in that case only the StatisticsLogger
                // events are sent.
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 2, String.valueOf(lastTime -
                            startTime));
                    service.recordBehavior(LOGIN_APM_LOG, 3, String.valueOf(SUCCESS_TOKEN_STATE));
                }
                // The operator is re-read from the SDK at callback time and mapped to this
                // adapter's codes. For example, an SDK value of 2 (CMCC) becomes 1.
                int operatorType = transformOperatorInt(QuickLogin.getInstance().checkNetWork(mContext));
                if (callback != null) {
                    // The success result carries the masked mobile number and the mapped operator;
                    // code 0 signals success to the caller.
                    callback.loginResult(new VerifyResult(0, "", mobileNumber,
                            operatorType));
                }
                mLog.debug("preGetPhone:0:" + mobileNumber);
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                // Cleared on failure, so a later loginAuth does nothing until a new prefetch
                // succeeds.
                prefetchResult = false;
                String[] args1 = new String[2];
                args1[0] = "initTime";
                long lastTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("GHI_002", "errorNum", "-100", "errorMsg:", msg);
                args1[1] = String.valueOf((lastTime - startTime));
                StatisticsLogger.logEvent("GHI_004", args1);
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 2, String.valueOf(lastTime -
                            startTime));
                    // The failure outcome is recorded as -100, which matches RESULT_CODE_FAIL.
                    service.recordBehavior(LOGIN_APM_LOG, 3, String.valueOf(-100));
                }
                int operatorType = transformOperatorInt(QuickLogin.getInstance().checkNetWork(mContext));
                if (callback != null) {
                    // The failure result still reports the operator type, with an empty phone
                    // number.
                    callback.loginResult(new VerifyResult(-100, "", "", operatorType));
                }
                mLog.debug("preGetPhone:-100:" + msg);
            }

            // Token callbacks are not expected during a number prefetch, so they are left empty.
            @Override
            public void onGetTokenSuccess(String accessId, String token) {

            }

            @Override
            public void onGetTokenError(String accessId, int errorCode,
                                        String msg) {

            }

            // Returns true for any extension message; the message itself is not inspected.
            @Override
            public boolean onExtendMsg(JSONObject extMsg) {
                return true;
            }
        });
    }

    /**
     * Requests a token through getToken and reports it to the callback as "YDToken:accessCode"
     * with code 0. On failure the result carries the SDK error code and the YDToken.
     */
    @Override
    public void preGetToken(final OneKeyCallback callback) {
        final long startTime = System.currentTimeMillis();
        QuickLogin.getInstance().getToken(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                long lastTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("GHI_005", "errorNum", "100");
                if (callback != null) {
                    // The combined token uses a colon separator. For example, YDToken "a" and
                    // accessCode "b" produce "a:b".
                    callback.loginResult(new VerifyResult(0, YDToken + ":" + accessCode));
                }
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                            startTime));
                    service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(SUCCESS_TOKEN_STATE));
                }
                mLog.debug("preGetToken:0");
            }

            @Override
            public void onGetTokenError(String YDToken, int errorCode,
                                        String msg) {
                long lastTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("GHI_006", "errorNum", errorCode + "");
                if (callback != null) {
                    // Unlike the prefetch path, the raw SDK error code is passed through and
                    // recorded in slot 5.
                    callback.loginResult(new VerifyResult(errorCode, YDToken));
                }
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                            startTime));
                    service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(errorCode));
                }
                mLog.debug("preGetToken:" + errorCode + ":" + YDToken);
            }

            @Override
            public void onGetMobileNumberSuccess(String YDToken, String accessCode) {
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
            }

            @Override
            public boolean onExtendMsg(JSONObject extMsg) {
                return true;
            }
        });
    }

    /**
     * Same reporting as preGetToken, but the token comes from onePass instead of getToken. The
     * statistics and debug tags are shared with preGetToken.
     */
    @Override
    public void getJToken(final OneKeyCallback callback) {
        final long startTime = System.currentTimeMillis();
        QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                long lastTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("GHI_005", "errorNum", "100");
                if (callback != null) {
                    callback.loginResult(new VerifyResult(0, YDToken + ":" + accessCode));
                }
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                            startTime));
                    service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(SUCCESS_TOKEN_STATE));
                }
                mLog.debug("preGetToken:0");
            }

            @Override
            public void onGetTokenError(String YDToken, int errorCode,
                                        String msg) {
                long lastTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("GHI_006", "errorNum", errorCode + "");
                if (callback != null) {
                    callback.loginResult(new VerifyResult(errorCode, YDToken));
                }
                BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                if (service != null) {
                    service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                            startTime));
                    service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(errorCode));
                }
                mLog.debug("preGetToken:" + errorCode + ":" + YDToken);
            }

            @Override
            public void onGetMobileNumberSuccess(String YDToken, String accessCode) {
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
            }

            @Override
            public boolean onExtendMsg(JSONObject extMsg) {
                return true;
            }
        });
    }

    /**
     * Delegates clearing of the cached prefetch result to the SDK. The prefetchResult field is
     * left unchanged here.
     */
    @Override
    public void clearGetPhoneInfoCache(Context context) {
        QuickLogin.getInstance().clearScripCache(context);
    }


    /**
     * Runs the full login. It obtains a onePass token and hands it to NetworkHelper.tokenLogin,
     * which gets the callback and origin tag and so delivers the final result.
     */
    @Override
    public void loginAuth(final Context context, final OneKeyCallback callback, final String from) {
        final long startTime = System.currentTimeMillis();
        // Gated on the last prefetch outcome. When no prefetch has succeeded, the method returns
        // without a request or a callback.
        if (prefetchResult) {
            QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
                @Override
                public void onGetTokenSuccess(String YDToken, String accessCode) {
                    long lastTime = System.currentTimeMillis();
                    StatisticsLogger.logEvent("GHI_005", "errorNum", "100");
                    // The operator sent here is the SDK's raw getOperatorType value as a string,
                    // not the mapped code from transformOperatorInt.
                    NetworkHelper.tokenLogin(context, YDToken + ":" + accessCode, QuickLogin.getInstance().getOperatorType(context)
                            + "", mAppId, callback, from);
                    BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                    if (service != null) {
                        service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                                startTime));
                        service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(SUCCESS_TOKEN_STATE));
                    }
                    mLog.debug("loginAuth:0");
                }

                @Override
                public void onGetTokenError(String YDToken, int errorCode,
                                            String msg) {
                    long lastTime = System.currentTimeMillis();
                    StatisticsLogger.logEvent("GHI_006", "errorNum", errorCode + "");
                    if (callback != null) {
                        // On token failure the callback gets the SDK error code and its message,
                        // and no network login is attempted.
                        callback.loginResult(new VerifyResult(errorCode, msg));
                    }
                    BehaviorService service = ServiceFactory.getService(BehaviorService.class);
                    if (service != null) {
                        service.recordBehavior(LOGIN_APM_LOG, 4, String.valueOf(lastTime -
                                startTime));
                        service.recordBehavior(LOGIN_APM_LOG, 5, String.valueOf(errorCode));
                    }
                    mLog.debug("loginAuth:" + errorCode + ":" + msg);
                }

                @Override
                public void onGetMobileNumberSuccess(String YDToken, String accessCode) {
                }

                @Override
                public void onGetMobileNumberError(String YDToken, String msg) {
                }

                @Override
                public boolean onExtendMsg(JSONObject extMsg) {
                    return true;
                }
            });
        }
    }

    /**
     * Returns this adapter's operator code (1 cmcc, 2 cucc, 3 ctcc, 0 otherwise), not the SDK's
     * own value.
     */
    @Override
    public int getOperatorType(Context context) {
        int operator = QuickLogin.getInstance().checkNetWork(context);
        return transformOperatorInt(operator);
    }

    /**
     * 1:cmcc; 2:cucc; 3:ctcc
     */
    private int transformOperatorInt(int operator) {
        // Remaps by constant. With the SDK values CTCC=1, CMCC=2 and CUCC=3, an input of 1 becomes
        // 3, 2 becomes 1, 3 becomes 2, and any other input (such as 0 or 5) becomes 0.
        if (CMCC == operator) {
            operator = 1;
        } else if (CUCC == operator) {
            operator = 2;
        } else if (CTCC == operator) {
            operator = 3;
        } else {
            operator = 0;
        }
        return operator;
    }

    /**
     * Unlike getOperatorType, this returns the SDK's value unmapped.
     */
    @Override
    public int checkNetWork(Context context) {
        return QuickLogin.getInstance().checkNetWork(context);
    }

    @Override
    public void setDebug(boolean debug) {
        QuickLogin.getInstance().setDebugMode(debug);
    }

    /**
     * Applies the new timeout to the SDK immediately and keeps it for later initSDKManager calls.
     */
    @Override
    public void setTimeOutForPreLogin(int time) {
        mDefaultTimeOut = time;
        QuickLogin.getInstance().setPrefetchNumberTotalTimeout(mDefaultTimeOut);
    }

    @Override
    public void setPreCheckUrl(String url) {
        // Stored only; the SDK sees it on the next initSDKManager.
        mDefaultPreCheckUrl = url;
    }

    /**
     * Gets a onePass token and, on success, lets NetworkHelper.thirdAccountRegister register the
     * third-party account and report through the callback.
     */
    @Override
    public void thirdAccountRegister(final Context context, final String openId, final String avatar, final String uname, final Sex sex, final OneKeyBindCallback callback) {
        QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                // The combined "YDToken:accessCode" string and mAppId go to the server together
                // with the third-party profile data.
                NetworkHelper.thirdAccountRegister(context, openId, YDToken + ":" + accessCode, mAppId, avatar, uname, sex, callback);
                mLog.debug("thirdAccountRegister:100");
            }

            @Override
            public void onGetTokenError(String YDToken, int errorCode,
                                        String msg) {
                // A token failure is turned into an unsuccessful status that carries the SDK error
                // code and message, so the caller sees the same callback type as on the server
                // path.
                if (callback != null) {
                    OneKeyOauthRegisterStatus status = new OneKeyOauthRegisterStatus();
                    status.success = false;
                    status.errorCode = errorCode;
                    status.errorInfo = msg;
                    callback.bindResult(status);
                }
                mLog.debug("thirdAccountRegister:" + errorCode + ":" + YDToken + ":" + msg);
            }

            @Override
            public void onGetMobileNumberSuccess(String YDToken, String accessCode) {

            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {

            }

            @Override
            public boolean onExtendMsg(JSONObject extMsg) {
                return true;
            }
        });
    }

    /**
     * Binds the current user to the device number. A onePass token is sent through
     * NetworkHelper.userBindPhone; token failures produce a failed bind status.
     */
    @Override
    public void userBindOneKeyPhone(final Context context, final OneKeyBindCallback callback) {
        QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {

                // NetworkHelper receives the callback and so reports the bind result itself;
                // nothing is logged or reported here.
                NetworkHelper.userBindPhone(context, YDToken + ":" + accessCode, mAppId, callback);

            }

            @Override
            public void onGetTokenError(String YDToken, int errorCode,
                                        String msg) {
                // Built the same way as in thirdAccountRegister, with success set to false and the
                // SDK error code and message copied over.
                if (callback != null) {
                    OneKeyOauthRegisterStatus status = new OneKeyOauthRegisterStatus();
                    status.success = false;
                    status.errorCode = errorCode;
                    status.errorInfo = msg;
                    callback.bindResult(status);
                }
            }

            @Override
            public void onGetMobileNumberSuccess(String YDToken, String accessCode) {

            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {

            }

            @Override
            public boolean onExtendMsg(JSONObject extMsg) {
                return true;
            }
        });
    }
}
