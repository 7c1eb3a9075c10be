/*
 * Sends account requests (password and token login, phone checks, third-party binding,
 * access-token setup, appeals) and update checks through NetRequest, then turns each typed reply
 * into a caller-facing status object. A caller takes the one instance from getInstance and calls a
 * method. The AppRequest comes back at once, and the reply later reaches an anonymous
 * ResponseListener whose Object overload casts it and forwards it to a typed overload. Methods
 * that route a string through encryptPhoneNum Base64-encode it when it looks like a phone number,
 * and setAccessToken decodes the reply's phoneNumber back with decryptString. Login, registration
 * and access-token inputs also carry the value stored under
 * YongsterStatusPreference.KEY_YONGSTER_STATUS at the moment the request is built.
 */
package com.dradenor.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AppRequest;
import com.baidu.homework.base.ResultCallback;
import java.util.Base64;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Oauthregister;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus;
import com.baidu.homework.common.net.model.v1.SessionOauthBind;
import com.baidu.homework.common.net.model.v1.SessionOauthCheck;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken;
import com.baidu.homework.common.net.model.v1.SessionTokenCheck;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken;
import com.baidu.homework.common.net.model.v1.SetAccessToken;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.config.YongsterStatusPreference;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.api.entity.CheckOauthStatus;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.api.entity.OauthregisterStatus;
import com.dradenor.api.entity.SetAccessTokenStatus;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.api.entity.UserAppealStatus;

/**
 * Wrapper over NetRequest for the session, OAuth, appeal and update endpoints. Each method builds
 * the endpoint's Input, sends it, and copies the model reply into an entity from
 * com.dradenor.api.entity before calling the ResultCallback. The ErrorListener is handed straight to
 * NetRequest and never touched here. The ResultCallback gets null when the reply itself is null. A
 * null ResultCallback is allowed, and the reply is then dropped without error.
 */
public class ApiCore {
    /**
     * Single shared instance, created on first use. ApiCore has no instance fields, so one object
     * serves every caller and every request at once without carrying state between them.
     */
    private static ApiCore mInstance;
    /**
     * Robust patch hook for ApiCore's own methods. Each method first passes its arguments and this
     * field to PatchProxy.proxy, and when the result reports isSupported it returns the patch's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that getInstance is the only way to get an ApiCore; nothing else ever creates a
     * second one.
     */
    private ApiCore() {
    }

    /**
     * Returns the shared instance and creates it on the first call. A patch that handles this
     * method can hand back its own object, and mInstance is then neither read nor set.
     */
    public static ApiCore getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41937, new Class[0], ApiCore.class);
        if (proxy.isSupported) {
            return (ApiCore) proxy.result;
        }
        // The first null check runs without the lock, so calls made after creation never contend
        // for the class monitor.
        if (mInstance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building an instance; the one that enters second finds it already set and reuses it.
            synchronized (ApiCore.class) {
                if (mInstance == null) {
                    mInstance = new ApiCore();
                }
            }
        }
        return mInstance;
    }

    /**
     * Encodes a value only if it is non-empty and StringUtils.isPhoneNumber accepts it. Null,
     * empty and every other string go to the server unchanged. Callers that pass a phone number as
     * the first Input argument route it through here.
     */
    private String encryptPhoneNum(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 41939, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // isEmpty is checked first, so isPhoneNumber is never called with null or an empty string.
        // A value that passes both checks is handed to encryptString, which Base64-encodes it.
        return (TextUtils.isEmpty(str) || !StringUtils.isPhoneNumber(str)) ? str : encryptString(str);
    }

    /**
     * Asks whether an update is available, passing str and i unchanged to
     * PlutoCheckAppUpdate.Input. A non-null reply is copied field by field into a new
     * CheckAppUpdateStatus; the reply object itself never reaches the caller.
     */
    public AppRequest checkAppUpdate(Context context, String str, int i, final ResultCallback<CheckAppUpdateStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i), resultCallback, errorListener}, this, changeQuickRedirect, false, 41943, new Class[]{Context.class, String.class, Integer.TYPE, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // NetRequest.request gets the built Input, the listener and the caller's errorListener,
        // and its AppRequest is returned unchanged. The same shape repeats in every method below
        // that sends a request.
        return NetRequest.request(context, PlutoCheckAppUpdate.Input.buildInput(str, i), new NetRequest.ResponseListener() {
            // Each anonymous listener has its own static hook, so its two onResponse methods can
            // be patched apart from ApiCore's methods and from the other listeners.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Typed handler, reached only through the Object overload below. It converts the model
            // reply into the entity the caller sees.
            public void onResponse(PlutoCheckAppUpdate plutoCheckAppUpdate) {
                // The patch check runs before the null test on resultCallback, so a patch still
                // sees the reply when the caller passed no callback; without a patch, a null
                // callback ends the handler and the reply is dropped.
                if (PatchProxy.proxy(new Object[]{plutoCheckAppUpdate}, this, changeQuickRedirect, false, 41995, new Class[]{PlutoCheckAppUpdate.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // Starts as null, so a null reply is reported to the callback as null and not as
                // an empty status with default fields.
                CheckAppUpdateStatus checkAppUpdateStatus = null;
                if (plutoCheckAppUpdate != null) {
                    checkAppUpdateStatus = new CheckAppUpdateStatus();
                    checkAppUpdateStatus.taskId = plutoCheckAppUpdate.taskId;
                    checkAppUpdateStatus.vcname = plutoCheckAppUpdate.vcname;
                    checkAppUpdateStatus.updateType = plutoCheckAppUpdate.updateType;
                    checkAppUpdateStatus.md5 = plutoCheckAppUpdate.md5;
                    checkAppUpdateStatus.apkUrl = plutoCheckAppUpdate.apkUrl;
                    checkAppUpdateStatus.forceUp = plutoCheckAppUpdate.forceUp;
                    checkAppUpdateStatus.tipContent = plutoCheckAppUpdate.tipContent;
                    checkAppUpdateStatus.tipTitle = plutoCheckAppUpdate.tipTitle;
                    checkAppUpdateStatus.tipUrl = plutoCheckAppUpdate.tipUrl;
                }
                // Called exactly once per reply that gets this far, with either the filled status
                // or null.
                resultCallback.callback(checkAppUpdateStatus);
            }

            // Entry point that NetRequest calls with the parsed reply.
            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41996, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast assumes the reply has the PlutoCheckAppUpdate type the Input was built
                // for; any other type throws ClassCastException here, before the typed handler
                // runs.
                onResponse((PlutoCheckAppUpdate) obj);
            }
        }, errorListener);
    }

    /**
     * Checks a phone number's status. The reply's showEntry and loginType, plus two values from
     * its nested antispam object, go into CheckPhoneStatus's constructor.
     */
    public AppRequest checkPhoneStatus(Context context, String str, final ResultCallback<CheckPhoneStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, resultCallback, errorListener}, this, changeQuickRedirect, false, 41938, new Class[]{Context.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // str is routed through encryptPhoneNum, so a value that isStringUtils.isPhoneNumber
        // accepts is sent Base64-encoded and any other value is sent as given.
        return NetRequest.request(context, SessionCheckPhoneStatus.Input.buildInput(encryptPhoneNum(str)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionCheckPhoneStatus sessionCheckPhoneStatus) {
                if (PatchProxy.proxy(new Object[]{sessionCheckPhoneStatus}, this, changeQuickRedirect, false, 41965, new Class[]{SessionCheckPhoneStatus.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                CheckPhoneStatus checkPhoneStatus = null;
                if (sessionCheckPhoneStatus != null) {
                    SessionCheckPhoneStatus.Antispam antispam = sessionCheckPhoneStatus.antispam;
                    // antispam is read through the reply without a null check, so any non-null
                    // reply must carry a non-null antispam object; its spamType and spamUrl fill
                    // the last two constructor arguments.
                    checkPhoneStatus = new CheckPhoneStatus(sessionCheckPhoneStatus.showEntry, sessionCheckPhoneStatus.loginType, antispam.spamType, antispam.spamUrl);
                }
                resultCallback.callback(checkPhoneStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41966, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionCheckPhoneStatus) obj);
            }
        }, errorListener);
    }

    /**
     * Reverses encryptString: it Base64-decodes the bytes of str and builds a String with the
     * platform default charset, so "YWI=" becomes "ab". Null or empty input is returned unchanged.
     * setAccessToken uses it on the reply's phoneNumber.
     */
    public String decryptString(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 41964, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Holds the input so the fallback return at the end hands back exactly what came in.
        String str2 = str;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Base64.getDecoder() is the basic decoder, so any character outside the Base64
                // alphabet, line breaks included, makes decode throw IllegalArgumentException
                // instead of being skipped.
                byte[] decode = Base64.getDecoder().decode(str.getBytes());
                return decode != null ? new String(decode) : str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only for null or empty input, or after a caught exception.
        return str2;
    }

    /**
     * Null or empty input is returned as is. Anything else has its default-charset bytes encoded
     * with Base64's encoder. encryptPhoneNum relies on this for phone numbers.
     */
    public String encryptString(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 41963, new Class[]{String.class}, String.class);
        // The patch result is checked first, so a patch decides the output even for empty input.
        // With no patch, encoding and decryptString both use the default charset, so a round trip
        // on one device restores the text, for example "ab" to "YWI=" and back to "ab".
        return proxy.isSupported ? (String) proxy.result : !TextUtils.isEmpty(str) ? Base64.getEncoder().encodeToString(str.getBytes()) : str;
    }

    /**
     * Sends a logout request with no arguments. No field of the Sessionlogout reply is read: any
     * non-null reply becomes a CommonStatus built from two empty strings.
     */
    public AppRequest logout(Context context, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 41946, new Class[]{Context.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, Sessionlogout.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionlogout sessionlogout) {
                if (PatchProxy.proxy(new Object[]{sessionlogout}, this, changeQuickRedirect, false, 42001, new Class[]{Sessionlogout.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // Only a null reply is told apart from the others; the callback gets null for it
                // and an empty CommonStatus for everything else.
                resultCallback.callback(sessionlogout != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42002, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionlogout) obj);
            }
        }, errorListener);
    }

    /**
     * Registers or signs in through a third-party account. str4 is the only argument routed
     * through encryptPhoneNum, and the other strings, i and sex go to Oauthregister.Input in the
     * order they were given.
     */
    public AppRequest oauthregister(Context context, String str, String str2, String str3, String str4, String str5, String str6, int i, Sex sex, final ResultCallback<OauthregisterStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, str5, str6, Integer.valueOf(i), sex, resultCallback, errorListener}, this, changeQuickRedirect, false, 41951, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Sex.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // The preference is read when this request is built, so changing it later does not alter a
        // request already sent. The cast to Integer requires the stored value to be an Integer or
        // null.
        return NetRequest.request(context, Oauthregister.Input.buildInput(str, str2, str3, encryptPhoneNum(str4), str5, str6, i, sex, (Integer) PreferenceHelper.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Oauthregister oauthregister) {
                if (PatchProxy.proxy(new Object[]{oauthregister}, this, changeQuickRedirect, false, 41967, new Class[]{Oauthregister.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                OauthregisterStatus oauthregisterStatus = null;
                if (oauthregister != null) {
                    // Four reply fields are copied into the status; other fields of the
                    // Oauthregister reply do not reach the caller.
                    oauthregisterStatus = new OauthregisterStatus();
                    oauthregisterStatus.zybuss = oauthregister.zybuss;
                    oauthregisterStatus.passwordExist = oauthregister.passwordExist;
                    oauthregisterStatus.isRegistered = oauthregister.isRegistered;
                    oauthregisterStatus.isNewUser = oauthregister.isNewUser;
                }
                resultCallback.callback(oauthregisterStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41968, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Oauthregister) obj);
            }
        }, errorListener);
    }

    /**
     * Sends four strings, the first routed through encryptPhoneNum. Any non-null reply becomes an
     * empty CommonStatus, so the callback learns only that a reply arrived, not anything inside
     * it.
     */
    public AppRequest passwordCheck(Context context, String str, String str2, String str3, String str4, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, resultCallback, errorListener}, this, changeQuickRedirect, false, 41952, new Class[]{Context.class, String.class, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // Argument order matters here, because all four parameters are Strings; a swapped pair
        // would still compile and would send the wrong values.
        return NetRequest.request(context, Sessionpasswordcheck.Input.buildInput(encryptPhoneNum(str), str2, str3, str4), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordcheck sessionpasswordcheck) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordcheck}, this, changeQuickRedirect, false, 41969, new Class[]{Sessionpasswordcheck.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(sessionpasswordcheck != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41970, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordcheck) obj);
            }
        }, errorListener);
    }

    /**
     * Passes its eight values to Sessionpasswordset.Input in the order given, encoding only the
     * first through encryptPhoneNum. The two ints sit between the String pairs, so reordering them
     * would compile only if Input's parameters moved with them.
     */
    public AppRequest passwordSet(Context context, String str, String str2, String str3, String str4, int i, int i2, String str5, String str6, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, Integer.valueOf(i), Integer.valueOf(i2), str5, str6, resultCallback, errorListener}, this, changeQuickRedirect, false, 41953, new Class[]{Context.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, Sessionpasswordset.Input.buildInput(encryptPhoneNum(str), str2, str3, str4, i, i2, str5, str6), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordset sessionpasswordset) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordset}, this, changeQuickRedirect, false, 41971, new Class[]{Sessionpasswordset.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // Like the other calls that return CommonStatus, a non-null reply yields two empty
                // strings and a null reply yields null.
                resultCallback.callback(sessionpasswordset != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41972, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordset) obj);
            }
        }, errorListener);
    }

    /**
     * Sends the first string through encryptPhoneNum, together with i and two more strings, to
     * Sessionpasswordtoken.Input; the reply's contents are not read.
     */
    public AppRequest passwordToken(Context context, String str, int i, String str2, String str3, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i), str2, str3, resultCallback, errorListener}, this, changeQuickRedirect, false, 41954, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, Sessionpasswordtoken.Input.buildInput(encryptPhoneNum(str), i, str2, str3), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionpasswordtoken sessionpasswordtoken) {
                if (PatchProxy.proxy(new Object[]{sessionpasswordtoken}, this, changeQuickRedirect, false, 41973, new Class[]{Sessionpasswordtoken.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(sessionpasswordtoken != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41974, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionpasswordtoken) obj);
            }
        }, errorListener);
    }

    /**
     * Sends a re-login request with no arguments. This call and sessionLogin are the only ones
     * here that fill CommonStatus from the reply.
     */
    public AppRequest reLogin(Context context, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 41947, new Class[]{Context.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionReLogin.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionReLogin sessionReLogin) {
                if (PatchProxy.proxy(new Object[]{sessionReLogin}, this, changeQuickRedirect, false, 42003, new Class[]{SessionReLogin.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // The reply's zybuss goes into the first CommonStatus argument and the second
                // stays empty; a null reply gives null.
                resultCallback.callback(sessionReLogin != null ? new CommonStatus(sessionReLogin.zybuss, "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42004, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionReLogin) obj);
            }
        }, errorListener);
    }

    /**
     * Requests a token for the given number: str is routed through encryptPhoneNum and i is sent
     * as given.
     */
    public AppRequest sendPhoneToken(Context context, String str, int i, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i), resultCallback, errorListener}, this, changeQuickRedirect, false, 41955, new Class[]{Context.class, String.class, Integer.TYPE, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionSendPhoneToken.Input.buildInput(encryptPhoneNum(str), i), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionSendPhoneToken sessionSendPhoneToken) {
                if (PatchProxy.proxy(new Object[]{sessionSendPhoneToken}, this, changeQuickRedirect, false, 41975, new Class[]{SessionSendPhoneToken.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // A non-null reply produces an empty CommonStatus; no reply field is read.
                resultCallback.callback(sessionSendPhoneToken != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41976, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionSendPhoneToken) obj);
            }
        }, errorListener);
    }

    /**
     * Password-style login. The first string is routed through encryptPhoneNum, the next three are
     * sent as given, and the KEY_YONGSTER_STATUS value is appended last.
     */
    public AppRequest sessionLogin(Context context, String str, String str2, String str3, String str4, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, resultCallback, errorListener}, this, changeQuickRedirect, false, 41942, new Class[]{Context.class, String.class, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // As in oauthregister, the preference value is read now and cast to Integer, so it must be
        // stored as an Integer or be absent.
        return NetRequest.request(context, Sessionlogin.Input.buildInput(encryptPhoneNum(str), str2, str3, str4, (Integer) PreferenceHelper.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Sessionlogin sessionlogin) {
                if (PatchProxy.proxy(new Object[]{sessionlogin}, this, changeQuickRedirect, false, 41993, new Class[]{Sessionlogin.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // The only call that fills both CommonStatus arguments from the reply, zybuss
                // first and ticket second.
                resultCallback.callback(sessionlogin != null ? new CommonStatus(sessionlogin.zybuss, sessionlogin.ticket) : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41994, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Sessionlogin) obj);
            }
        }, errorListener);
    }

    /**
     * Binds a third-party account to the current session. None of the four strings goes through
     * encryptPhoneNum; they and j are passed to SessionOauthBind.Input as given.
     */
    public AppRequest sessionOauthBind(Context context, String str, String str2, String str3, String str4, long j, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, Long.valueOf(j), resultCallback, errorListener}, this, changeQuickRedirect, false, 41962, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionOauthBind.Input.buildInput(str, str2, str3, str4, j), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionOauthBind sessionOauthBind) {
                if (PatchProxy.proxy(new Object[]{sessionOauthBind}, this, changeQuickRedirect, false, 41991, new Class[]{SessionOauthBind.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // A non-null reply gives an empty CommonStatus and a null reply gives null.
                resultCallback.callback(sessionOauthBind != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41992, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionOauthBind) obj);
            }
        }, errorListener);
    }

    /**
     * Sends str unchanged and hands the reply's oauthList to CheckOauthStatus's constructor.
     */
    public AppRequest sessionOauthCheck(Context context, String str, final ResultCallback<CheckOauthStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, resultCallback, errorListener}, this, changeQuickRedirect, false, 41961, new Class[]{Context.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionOauthCheck.Input.buildInput(str), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionOauthCheck sessionOauthCheck) {
                if (PatchProxy.proxy(new Object[]{sessionOauthCheck}, this, changeQuickRedirect, false, 41989, new Class[]{SessionOauthCheck.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // oauthList is passed as it appears on the reply, so a reply without a list
                // reaches CheckOauthStatus as null.
                resultCallback.callback(sessionOauthCheck != null ? new CheckOauthStatus(sessionOauthCheck.oauthList) : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41990, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionOauthCheck) obj);
            }
        }, errorListener);
    }

    /**
     * Shortest setAccessToken overload. It fills the two extra strings with "0" and forwards; the
     * 9-argument form then adds 0 for the int, so a call here ends in the full method with "0",
     * "0", 0 after str5.
     */
    public AppRequest setAccessToken(Context context, String str, String str2, String str3, String str4, long j, String str5, final ResultCallback<SetAccessTokenStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, Long.valueOf(j), str5, resultCallback, errorListener}, this, changeQuickRedirect, false, 41948, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return setAccessToken(context, str, str2, str3, str4, j, str5, "0", "0", resultCallback, errorListener);
    }

    /**
     * Sends str, after encryptPhoneNum, to the token-check endpoint and copies the reply's time
     * and veri into a new TokenCheckStatus.
     */
    public AppRequest tokenCheck(Context context, String str, final ResultCallback<TokenCheckStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, resultCallback, errorListener}, this, changeQuickRedirect, false, 41956, new Class[]{Context.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionTokenCheck.Input.buildInput(encryptPhoneNum(str)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenCheck sessionTokenCheck) {
                if (PatchProxy.proxy(new Object[]{sessionTokenCheck}, this, changeQuickRedirect, false, 41977, new Class[]{SessionTokenCheck.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                TokenCheckStatus tokenCheckStatus = null;
                if (sessionTokenCheck != null) {
                    tokenCheckStatus = new TokenCheckStatus();
                    tokenCheckStatus.time = sessionTokenCheck.time;
                    tokenCheckStatus.veri = sessionTokenCheck.veri;
                }
                resultCallback.callback(tokenCheckStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41978, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenCheck) obj);
            }
        }, errorListener);
    }

    /**
     * Token login. The first string is routed through encryptPhoneNum, and the KEY_YONGSTER_STATUS
     * value is read now and appended as the last Input argument.
     */
    public AppRequest tokenLogin(Context context, String str, String str2, int i, String str3, String str4, String str5, String str6, final ResultCallback<TokenLoginStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, Integer.valueOf(i), str3, str4, str5, str6, resultCallback, errorListener}, this, changeQuickRedirect, false, 41945, new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionTokenLogin.Input.buildInput(encryptPhoneNum(str), str2, i, str4, str5, str6, (Integer) PreferenceHelper.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenLogin sessionTokenLogin) {
                if (PatchProxy.proxy(new Object[]{sessionTokenLogin}, this, changeQuickRedirect, false, 41999, new Class[]{SessionTokenLogin.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                // Null until a reply arrives, so a null reply reaches the callback as null.
                TokenLoginStatus tokenLoginStatus = null;
                if (sessionTokenLogin != null) {
                    tokenLoginStatus = new TokenLoginStatus();
                    // Only zybuss and isNewUser are copied; other reply fields are not passed on.
                    tokenLoginStatus.zybuss = sessionTokenLogin.zybuss;
                    tokenLoginStatus.isNewUser = sessionTokenLogin.isNewUser;
                }
                resultCallback.callback(tokenLoginStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42000, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenLogin) obj);
            }
        }, errorListener);
    }

    /**
     * Shorter tokenLoginGetToken. It inserts 1 as the int after str2 and forwards, so (context, p,
     * 2, s, a, b) becomes (context, p, 2, s, 1, a, b) in the full form.
     */
    public AppRequest tokenLoginGetToken(Context context, String str, int i, String str2, String str3, String str4, final ResultCallback<TokenLoginGetTokenStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i), str2, str3, str4, resultCallback, errorListener}, this, changeQuickRedirect, false, 41940, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return tokenLoginGetToken(context, str, i, str2, 1, str3, str4, resultCallback, errorListener);
    }

    /**
     * Sends j and i unchanged to PlutoUpdateReport.Input. Any non-null reply is reported as an
     * empty CommonStatus.
     */
    public AppRequest updateReport(Context context, long j, int i, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Long.valueOf(j), Integer.valueOf(i), resultCallback, errorListener}, this, changeQuickRedirect, false, 41944, new Class[]{Context.class, Long.TYPE, Integer.TYPE, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, PlutoUpdateReport.Input.buildInput(j, i), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(PlutoUpdateReport plutoUpdateReport) {
                if (PatchProxy.proxy(new Object[]{plutoUpdateReport}, this, changeQuickRedirect, false, 41997, new Class[]{PlutoUpdateReport.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(plutoUpdateReport != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41998, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((PlutoUpdateReport) obj);
            }
        }, errorListener);
    }

    /**
     * Sends an appeal-abort request with no arguments. Only a null reply is told apart from the
     * others; everything else becomes an empty CommonStatus.
     */
    public AppRequest userAppealAbort(Context context, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 41957, new Class[]{Context.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionUserAppealAbort.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserAppealAbort sessionUserAppealAbort) {
                if (PatchProxy.proxy(new Object[]{sessionUserAppealAbort}, this, changeQuickRedirect, false, 41979, new Class[]{SessionUserAppealAbort.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(sessionUserAppealAbort != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41980, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserAppealAbort) obj);
            }
        }, errorListener);
    }

    /**
     * Queries appeal status with no arguments and copies the reply's appealId, appealStatus and
     * denyReason into a new UserAppealStatus.
     */
    public AppRequest userAppealStatus(Context context, final ResultCallback<UserAppealStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resultCallback, errorListener}, this, changeQuickRedirect, false, 41958, new Class[]{Context.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionUserAppealStatus.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserAppealStatus sessionUserAppealStatus) {
                if (PatchProxy.proxy(new Object[]{sessionUserAppealStatus}, this, changeQuickRedirect, false, 41981, new Class[]{SessionUserAppealStatus.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                UserAppealStatus userAppealStatus = null;
                if (sessionUserAppealStatus != null) {
                    userAppealStatus = new UserAppealStatus();
                    userAppealStatus.appealId = sessionUserAppealStatus.appealId;
                    userAppealStatus.appealStatus = sessionUserAppealStatus.appealStatus;
                    userAppealStatus.denyReason = sessionUserAppealStatus.denyReason;
                }
                resultCallback.callback(userAppealStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41982, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserAppealStatus) obj);
            }
        }, errorListener);
    }

    /**
     * Unlike userPhoneSet, str goes to SessionUserPhoneCheck.Input without passing through
     * encryptPhoneNum. A non-null reply gives an empty CommonStatus.
     */
    public AppRequest userPhoneCheck(Context context, String str, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, resultCallback, errorListener}, this, changeQuickRedirect, false, 41959, new Class[]{Context.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionUserPhoneCheck.Input.buildInput(str), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserPhoneCheck sessionUserPhoneCheck) {
                if (PatchProxy.proxy(new Object[]{sessionUserPhoneCheck}, this, changeQuickRedirect, false, 41983, new Class[]{SessionUserPhoneCheck.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(sessionUserPhoneCheck != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41984, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserPhoneCheck) obj);
            }
        }, errorListener);
    }

    /**
     * Sends three strings with only the first routed through encryptPhoneNum. The reply's contents
     * are not read.
     */
    public AppRequest userPhoneSet(Context context, String str, String str2, String str3, final ResultCallback<CommonStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, resultCallback, errorListener}, this, changeQuickRedirect, false, 41960, new Class[]{Context.class, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SessionUserPhoneSet.Input.buildInput(encryptPhoneNum(str), str2, str3), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionUserPhoneSet sessionUserPhoneSet) {
                if (PatchProxy.proxy(new Object[]{sessionUserPhoneSet}, this, changeQuickRedirect, false, 41985, new Class[]{SessionUserPhoneSet.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                resultCallback.callback(sessionUserPhoneSet != null ? new CommonStatus("", "") : null);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41986, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionUserPhoneSet) obj);
            }
        }, errorListener);
    }

    /**
     * Middle setAccessToken overload. It forwards every argument and adds 0 as the int, so callers
     * that need another int must use the 12-argument form.
     */
    public AppRequest setAccessToken(Context context, String str, String str2, String str3, String str4, long j, String str5, String str6, String str7, final ResultCallback<SetAccessTokenStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, Long.valueOf(j), str5, str6, str7, resultCallback, errorListener}, this, changeQuickRedirect, false, 41949, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return setAccessToken(context, str, str2, str3, str4, j, str5, str6, str7, 0, resultCallback, errorListener);
    }

    /**
     * Full tokenLoginGetToken. The first string is routed through encryptPhoneNum, and the reply's
     * provider, token and show go, in that order, to TokenLoginGetTokenStatus's constructor.
     */
    public AppRequest tokenLoginGetToken(Context context, String str, int i, String str2, int i2, String str3, String str4, final ResultCallback<TokenLoginGetTokenStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i), str2, Integer.valueOf(i2), str3, str4, resultCallback, errorListener}, this, changeQuickRedirect, false, 41941, new Class[]{Context.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        // i2 sits between str2 and str3 in the Input, matching the position the shorter overload
        // fills with 1.
        return NetRequest.request(context, SessionTokenLoginGetToken.Input.buildInput(encryptPhoneNum(str), i, str2, i2, str3, str4), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SessionTokenLoginGetToken sessionTokenLoginGetToken) {
                if (PatchProxy.proxy(new Object[]{sessionTokenLoginGetToken}, this, changeQuickRedirect, false, 41987, new Class[]{SessionTokenLoginGetToken.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                TokenLoginGetTokenStatus tokenLoginGetTokenStatus = null;
                if (sessionTokenLoginGetToken != null) {
                    tokenLoginGetTokenStatus = new TokenLoginGetTokenStatus(sessionTokenLoginGetToken.provider, sessionTokenLoginGetToken.token, sessionTokenLoginGetToken.show);
                }
                resultCallback.callback(tokenLoginGetTokenStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41988, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SessionTokenLoginGetToken) obj);
            }
        }, errorListener);
    }

    /**
     * The only setAccessToken that sends a request; the other two overloads end here. No argument
     * is routed through encryptPhoneNum, and the KEY_YONGSTER_STATUS value is read now and cast to
     * Integer as the last Input argument.
     */
    public AppRequest setAccessToken(Context context, String str, String str2, String str3, String str4, long j, String str5, String str6, String str7, int i, final ResultCallback<SetAccessTokenStatus> resultCallback, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, Long.valueOf(j), str5, str6, str7, Integer.valueOf(i), resultCallback, errorListener}, this, changeQuickRedirect, false, 41950, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, ResultCallback.class, NetRequest.ErrorListener.class}, AppRequest.class);
        if (proxy.isSupported) {
            return (AppRequest) proxy.result;
        }
        return NetRequest.request(context, SetAccessToken.Input.buildInput(str, str2, str3, str4, j, str5, str6, str7, i, (Integer) PreferenceHelper.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS)), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(SetAccessToken setAccessToken) {
                if (PatchProxy.proxy(new Object[]{setAccessToken}, this, changeQuickRedirect, false, 42005, new Class[]{SetAccessToken.class}, Void.TYPE).isSupported || resultCallback == null) {
                    return;
                }
                SetAccessTokenStatus setAccessTokenStatus = null;
                if (setAccessToken != null) {
                    // Built only for a non-null reply; code, zybuss, passwordExist and skipBtn are
                    // copied as they are.
                    setAccessTokenStatus = new SetAccessTokenStatus();
                    setAccessTokenStatus.code = setAccessToken.code;
                    setAccessTokenStatus.zybuss = setAccessToken.zybuss;
                    // decryptString returns values that are not valid Base64 unchanged and leaves
                    // null or empty values as they are, so the caller may get either decoded or
                    // raw text.
                    setAccessTokenStatus.phoneNumber = ApiCore.this.decryptString(setAccessToken.phoneNumber);
                    setAccessTokenStatus.passwordExist = setAccessToken.passwordExist;
                    setAccessTokenStatus.skipBtn = setAccessToken.skipBtn;
                    // userInfo is created before the reply's userInfo is checked, so every
                    // non-null SetAccessTokenStatus has a non-null userInfo; when the reply has
                    // none, its fields keep their default values.
                    SetAccessTokenStatus.UserInfo userInfo = new SetAccessTokenStatus.UserInfo();
                    setAccessTokenStatus.userInfo = userInfo;
                    SetAccessToken.UserInfo userInfo2 = setAccessToken.userInfo;
                    // Copies avatar, uname, sex and ouid only when the reply includes a userInfo
                    // object.
                    if (userInfo2 != null) {
                        userInfo.avatar = userInfo2.avatar;
                        userInfo.uname = userInfo2.uname;
                        userInfo.sex = userInfo2.sex;
                        userInfo.ouid = userInfo2.ouid;
                    }
                }
                resultCallback.callback(setAccessTokenStatus);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42006, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((SetAccessToken) obj);
            }
        }, errorListener);
    }
}
