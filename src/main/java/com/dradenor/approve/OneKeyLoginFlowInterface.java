/*
 * A contract for a one-key login flow. It covers SDK setup and debug or timeout settings, and
 * device checks for network, operator and SIM. It also covers pre-fetching phone info and tokens,
 * the login authorization itself, and third-party registration and phone binding. Results come
 * back through OneKeyCallback, OneKeyBindCallback or OneKeyRequestCallback rather than return
 * values.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

public interface OneKeyLoginFlowInterface {
    /**
     * Success value for the int results; OneKeyLoginFlowAdapter returns this same 0 from
     * checkNetWork and getOperatorType.
     */
    public static final int CODE_SUCCESS = 0;

    int checkNetWork(Context context);

    void clearGetPhoneInfoCache(Context context);

    void getJToken(OneKeyCallback oneKeyCallback);

    int getOperatorType(Context context);

    boolean haveSimCard(Context context);

    void initSDKManager(Context context, String str, OneKeyRequestCallback oneKeyRequestCallback);

    void loginAuth(Context context, OneKeyCallback oneKeyCallback, String str);

    void preGetPhoneInfo(Context context, OneKeyCallback oneKeyCallback);

    void preGetToken(OneKeyCallback oneKeyCallback);

    void setDebug(boolean z);

    void setPreCheckUrl(String str);

    void setTimeOutForPreLogin(int i);

    void thirdAccountRegister(Context context, String str, String str2, String str3, Sex sex, OneKeyBindCallback oneKeyBindCallback);

    void userBindOneKeyPhone(Context context, OneKeyBindCallback oneKeyBindCallback);
}
