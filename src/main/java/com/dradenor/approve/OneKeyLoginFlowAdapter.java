/*
 * A do-nothing implementation of OneKeyLoginFlowInterface. Its void methods do nothing and never
 * call the callbacks they are given. Its int methods return 0, and haveSimCard returns true. The
 * class and its methods are not final, so a subclass can override just the steps it needs.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;

public class OneKeyLoginFlowAdapter implements OneKeyLoginFlowInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int checkNetWork(Context context) {
        // Returns 0, the value of CODE_SUCCESS, so a caller comparing against it treats the
        // network check as passed.
        return 0;
    }

    @Override 
    public void clearGetPhoneInfoCache(Context context) {
    }

    @Override 
    public void getJToken(OneKeyCallback callback) {
    }

    @Override 
    public int getOperatorType(Context context) {
        return 0;
    }

    @Override 
    public boolean haveSimCard(Context context) {
        // Always reports that a SIM card is present, whatever the device.
        return true;
    }

    @Override 
    public void initSDKManager(Context context, String appId, OneKeyRequestCallback callback) {
    }

    @Override 
    public void loginAuth(Context context, OneKeyCallback callback, String sign) {
    }

    @Override 
    public void preGetPhoneInfo(Context context, OneKeyCallback callback) {
    }

    @Override 
    public void preGetToken(OneKeyCallback callback) {
    }

    @Override 
    public void setDebug(boolean debug) {
    }

    @Override 
    public void setPreCheckUrl(String url) {
    }

    @Override 
    public void setTimeOutForPreLogin(int t) {
    }

    @Override 
    public void thirdAccountRegister(Context context, String openId, String unionId, String deviceId, Sex sex, OneKeyBindCallback callback) {
    }

    @Override 
    public void userBindOneKeyPhone(Context context, OneKeyBindCallback callback) {
    }
}
