// Stand-in for the QQ open SDK (com.tencent.tauth / connect / open, not served by any registry): there is no QQ
// app here: sign-in and sharing are refused through the listener's onError, and QQ counts as not
// installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** Code of every refusal: no QQ app or service behind the stand-in. */
    public static final int ERROR_UNAVAILABLE = -6;

    private static boolean permissionGranted;

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** Nothing was started, so no result is this SDK's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String token, String expiresIn) {
        this.accessToken = token;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    private static void refuse(IUiListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null)));
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        refuse(listener);
        return ERROR_UNAVAILABLE;
    }

    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        refuse(listener);
        return ERROR_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        refuse(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        refuse(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        refuse(listener);
    }
}
