package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

/**
 * One-click (carrier number) login as JiguangLoginManager drives it, looked up through
 * ModuleManager; without a registered implementation the manager does nothing.
 */
public interface JiguangLoginHelper {
    void jiGuangInit(Context context, String source, JiguangRequestCallback callback);

    boolean isUseJiguangLogin(Context context);

    void clearPreLoginCache();

    void preLogin(JiguangCallback callback);

    void loginAuth(Context context, JiguangCallback callback, String source);

    void jGuangOauthReg(Context context, String nickName, String unionId, String platForm, Sex sex, JiguangBindCallback callback);

    void userJGuangBind(Context context, JiguangBindCallback callback);
}
