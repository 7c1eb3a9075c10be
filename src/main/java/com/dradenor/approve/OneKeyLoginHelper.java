/*
 * Declares the one-key (carrier number) login steps an implementation must provide: SDK set-up
 * reported through OneKeyRequestCallback, availability and operator checks, pre-login and token
 * steps reported through OneKeyCallback, and register or bind steps reported through
 * OneKeyBindCallback.
 */
package com.dradenor.approve;

import android.app.Activity;
import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

/**
 * One-key (carrier number) login. OneKeyLoginManager gets its implementation, OneKeyLoginHelper_Impl,
 * through factory.InstanceFactory.
 */
public interface OneKeyLoginHelper {
    void oneKeyInit(Context context, String appId, OneKeyRequestCallback oneKeyCallback);

    boolean isUseOneKeyLogin(Context appContext);

    void clearPreLoginCache();

    int getOperateType(Context appContext);

    void preLogin(Context appContext, OneKeyCallback oneKeyCallback);

    void preGetToken(OneKeyCallback oneKeyCallback);

    void loginAuth(Context context, OneKeyCallback oneKeyCallback, String uniqueId);

    void getJToken(OneKeyCallback oneKeyCallback);

    void oneKeyOauthReg(Context context, String jToken, String code, String userName, Sex sex, OneKeyBindCallback loginListener);

    void userOneKeyBind(Context context, OneKeyBindCallback loginListener);

    void setTimeoutPreLogin(int timeout);

    void setPreCheckUrl(String url);

    String getMd5(Activity activity);
}
