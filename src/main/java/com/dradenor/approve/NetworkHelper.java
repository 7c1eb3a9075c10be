/*
 * Sends three account requests through NetRequest: third-party OAuth registration, token login and
 * phone binding. Each one reports its reply or network error to the caller's callback. Each public
 * method builds an input model, registers an anonymous success listener and error listener, and
 * returns without waiting. Its result arrives later through the callback, and is dropped without
 * notice if the callback is null. Each method and listener first asks PatchProxy whether a patch
 * takes the call, and returns at once if so. Token login also records elapsed time and outcome in
 * BehaviorService when that service is available.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Onepassbind;
import com.baidu.homework.common.net.model.v1.Onepasslogin;
import com.baidu.homework.common.net.model.v1.Onepassoauthregister;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import com.dradenor.api.config.YongsterStatusPreference;
import com.dradenor.router.ServiceFactory;

import behavior.BehaviorService;

public class NetworkHelper {
    /**
     * Patch hook passed to the PatchProxy check at the top of each static method; each listener
     * has its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registers a third-party account and reports an OneKeyOauthRegisterStatus: success with
     * account data, or failure with the server's error code and text.
     */
    public static void thirdAccountRegister(Context context, String openID, String unionID, String openType, String nickname, String userHead, Sex sex, final OneKeyBindCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, openID, unionID, openType, nickname, userHead, sex, callback}, null, changeQuickRedirect, true, 42046, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, Sex.class, OneKeyBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // buildInput takes openType last, not in the order of this method's parameters, so keep
        // the argument order as written when editing.
        Onepassoauthregister.Input buildInput = Onepassoauthregister.Input.buildInput(openID, unionID, nickname, userHead, sex, openType);
        NetRequest.request(context, buildInput, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42054, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The untyped callback casts the response and forwards it to the typed overload; a
                // response of another class would throw ClassCastException here.
                onResponse((Onepassoauthregister) obj);
            }

            public void onResponse(Onepassoauthregister onepassoauthregister) {
                if (PatchProxy.proxy(new Object[]{onepassoauthregister}, this, changeQuickRedirect, false, 42053, new Class[]{Onepassoauthregister.class}, Void.TYPE).isSupported) {
                    return;
                }
                OneKeyBindCallback oneKeyBindCallback = callback;
                if (oneKeyBindCallback != null) {
                    OneKeyOauthRegisterStatus oneKeyOauthRegisterStatus = new OneKeyOauthRegisterStatus();
                    // A success status carries zybuss, passwordExist and isRegistered copied from
                    // the response; errorCode and errorInfo are left unset.
                    oneKeyOauthRegisterStatus.success = true;
                    oneKeyOauthRegisterStatus.zybuss = onepassoauthregister.zybuss;
                    oneKeyOauthRegisterStatus.passwordExist = onepassoauthregister.passwordExist;
                    oneKeyOauthRegisterStatus.isRegistered = onepassoauthregister.isRegistered;
                    oneKeyBindCallback.bindResult(oneKeyOauthRegisterStatus);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 42055, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the status carries the error number and text from the exception's
                // error code, when it has one.
                OneKeyBindCallback oneKeyBindCallback = callback;
                if (oneKeyBindCallback != null) {
                    OneKeyOauthRegisterStatus oneKeyOauthRegisterStatus = new OneKeyOauthRegisterStatus();
                    oneKeyOauthRegisterStatus.success = false;
                    if (netException.getErrorCode() != null) {
                        oneKeyOauthRegisterStatus.errorCode = netException.getErrorCode().code;
                        oneKeyOauthRegisterStatus.errorInfo = netException.getErrorCode().message;
                    }
                    oneKeyBindCallback.bindResult(oneKeyOauthRegisterStatus);
                }
            }
        });
    }

    /**
     * Logs in with a third-party access token and reports a VerifyResult on success, or null on
     * any network error, through the callback.
     */
    public static void tokenLogin(Context context, String accessToken, String openId, String unionId, final OneKeyCallback callback, String deviceId) {
        if (PatchProxy.proxy(new Object[]{context, accessToken, openId, unionId, callback, deviceId}, null, changeQuickRedirect, true, 42044, new Class[]{Context.class, String.class, String.class, String.class, OneKeyCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The empty first argument and the literal "yidun" are passed as they stand. The stored
        // KEY_YONGSTER_STATUS value is read now, when the request is built, so a later change does
        // not affect a request already sent.
        Onepasslogin.Input buildInput = Onepasslogin.Input.buildInput("", accessToken, openId, deviceId, "yidun", unionId, PreferenceUtils2.getInt(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        // Captured before sending so that both listeners can record the round trip; for example, a
        // start of 1000 and a reply at 1350 records "350" under code 6.
        final long startTime = System.currentTimeMillis();
        NetRequest.request(context, buildInput, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42048, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Onepasslogin) obj);
            }

            public void onResponse(Onepasslogin onepasslogin) {
                boolean z = true;
                if (PatchProxy.proxy(new Object[]{onepasslogin}, this, changeQuickRedirect, false, 42047, new Class[]{Onepasslogin.class}, Void.TYPE).isSupported) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                BehaviorService behaviorService = ServiceFactory.getService(BehaviorService.class);
                String str = onepasslogin.zybuss;
                if (behaviorService != null) {
                    // Code 6 holds elapsed milliseconds and code 7 the outcome; "1" marks success.
                    behaviorService.recordBehavior("onekey_login_apm", 6, String.valueOf(currentTimeMillis - startTime));
                    behaviorService.recordBehavior("onekey_login_apm", 7, String.valueOf(1));
                }
                OneKeyCallback oneKeyCallback = callback;
                if (oneKeyCallback != null) {
                    // isNewUser maps to true only when it equals 1; 0, 2 or any other value gives
                    // false.
                    VerifyResult verifyResult = new VerifyResult(onepasslogin.zybuss, onepasslogin.isNewUser != 1 ? false : z);
                    oneKeyCallback.loginResult(verifyResult);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 42049, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                BehaviorService behaviorService = ServiceFactory.getService(BehaviorService.class);
                netException.toString();
                netException.printStackTrace();
                if (behaviorService != null) {
                    behaviorService.recordBehavior("onekey_login_apm", 6, String.valueOf(currentTimeMillis - startTime));
                    // On failure, code 7 gets the error code's string form, or "0" when the
                    // exception carries no error code, which keeps it apart from the success value
                    // "1".
                    if (netException.getErrorCode() != null) {
                        behaviorService.recordBehavior("onekey_login_apm", 7, netException.getErrorCode().toString());
                    } else {
                        behaviorService.recordBehavior("onekey_login_apm", 7, String.valueOf(0));
                    }
                }
                OneKeyCallback oneKeyCallback = callback;
                if (oneKeyCallback != null) {
                    // Failure is signalled by a null VerifyResult rather than a status object, so
                    // callbacks must check for null.
                    oneKeyCallback.loginResult(null);
                }
            }
        });
    }

    /**
     * Binds a phone number, sent encrypted together with an encrypted token, and reports the
     * outcome as an OneKeyOauthRegisterStatus.
     */
    public static void userBindPhone(Context context, String encPhone, String encJToken, final OneKeyBindCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, encPhone, encJToken, callback}, null, changeQuickRedirect, true, 42045, new Class[]{Context.class, String.class, String.class, OneKeyBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(context, Onepassbind.Input.buildInput(encPhone, encJToken), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 42051, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Onepassbind) obj);
            }

            public void onResponse(Onepassbind onepassbind) {
                if (PatchProxy.proxy(new Object[]{onepassbind}, this, changeQuickRedirect, false, 42050, new Class[]{Onepassbind.class}, Void.TYPE).isSupported) {
                    return;
                }
                OneKeyBindCallback oneKeyBindCallback = callback;
                if (oneKeyBindCallback != null) {
                    OneKeyOauthRegisterStatus oneKeyOauthRegisterStatus = new OneKeyOauthRegisterStatus();
                    oneKeyOauthRegisterStatus.success = true;
                    // The server returns the phone encrypted; it is decrypted through the ApiCore
                    // singleton before being handed to the callback.
                    oneKeyOauthRegisterStatus.phone = ApiCore.getInstance().decryptString(onepassbind.phone);
                    oneKeyBindCallback.bindResult(oneKeyOauthRegisterStatus);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 42052, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Error handling matches thirdAccountRegister: success false, plus the code and
                // message only when the exception has an error code.
                OneKeyBindCallback oneKeyBindCallback = callback;
                if (oneKeyBindCallback != null) {
                    OneKeyOauthRegisterStatus oneKeyOauthRegisterStatus = new OneKeyOauthRegisterStatus();
                    oneKeyOauthRegisterStatus.success = false;
                    if (netException.getErrorCode() != null) {
                        oneKeyOauthRegisterStatus.errorCode = netException.getErrorCode().code;
                        oneKeyOauthRegisterStatus.errorInfo = netException.getErrorCode().message;
                    }
                    oneKeyBindCallback.bindResult(oneKeyOauthRegisterStatus);
                }
            }
        });
    }
}
