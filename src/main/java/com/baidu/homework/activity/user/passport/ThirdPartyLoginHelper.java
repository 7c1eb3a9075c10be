/*
 * Keeps WeChat and QQ login data in preferences through static helpers and builds the values used
 * for WeChat sign-in. Each method first offers the call to the patch proxy and returns the patch's
 * result when one handles it. WeChat code and state are read and cleared together. QQ credentials
 * are saved only as a complete set, with the expiry turned into an absolute time. The has-checks
 * and getters read the same preference keys that the save methods write.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Helper class for handling WeChat and QQ login caching and validation
 */
public final class ThirdPartyLoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Creates a digest from the digested session ID and the current timestamp */
    public static String createWxState() {
        // Static helpers pass null as the patch target and true as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12259, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With a session id, the digest input is md5(sessionId) followed by the millisecond clock;
        // with none, it is the clock digits alone. Both cases are hashed again, so calls made at
        // different milliseconds hash different inputs.
        StringBuilder digestBuilder = new StringBuilder("");
        if (!TextUtils.isEmpty(AppContext.getSessionId())) {
            digestBuilder.append(StringUtils.md5(AppContext.getSessionId()));
        }
        digestBuilder.append(System.currentTimeMillis());
        return StringUtils.md5(digestBuilder.toString());
    }

    /** Returns the WeChat application ID */
    public static String getWxAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12258, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The test environment gets the first id string, and every other environment gets the
        // second.
        return AppContext.isTestEnv() ? "WX_APP_ID_PLACEHOLDER_1" : "WX_APP_ID_PLACEHOLDER_2";
    }

    /** Clears the cached WeChat login code and state */
    public static void clearWxLoginState() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both keys are set to the empty string rather than removed, so the WeChat getters
        // afterwards return that stored empty value.
        PreferenceHelper.setString(ThirdPartyPreference.WX_CODE, "");
        PreferenceHelper.setString(ThirdPartyPreference.WX_STATE, "");
    }

    /** Returns true if the cached WeChat code is empty */
    public static boolean isWxCodeEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12262, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.isEmpty(getWxCode()) || TextUtils.isEmpty(getWxCode());
    }

    /** Converts expiration time in seconds to an absolute timestamp in milliseconds */
    public static String expiryTimeMillis(String expiryTimeSeconds) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{expiryTimeSeconds}, null, changeQuickRedirect, true, 12265, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Example: "7200" becomes 7 200 000 ms, which is added to the current clock. A null, empty
        // or non-numeric value makes Long.parseLong throw NumberFormatException, but saveQqLogin
        // filters out empty values before calling.
        long currentTimeMillis = System.currentTimeMillis();
        long expiryMillis = Long.parseLong(expiryTimeSeconds) * 1000;
        String result = String.valueOf(expiryMillis + currentTimeMillis);
        return result;
    }

    /** Saves QQ login credentials to preferences */
    public static void saveQqLogin(String openId, String accessToken, String expiresInSeconds) {
        if (PatchProxy.proxy(new Object[]{openId, accessToken, expiresInSeconds}, null, changeQuickRedirect, true, 12266, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three values must be non-empty or nothing is written, so a partial QQ login never
        // overwrites stored values.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresInSeconds)) {
            return;
        }
        PreferenceHelper.setString(ThirdPartyPreference.QQ_OPEN_ID, openId);
        PreferenceHelper.setString(ThirdPartyPreference.QQ_ACCESS_TOKEN, accessToken);
        // The stored expiry is absolute milliseconds rather than the seconds received, so
        // getQqExpiresIn returns a timestamp string.
        PreferenceHelper.setString(ThirdPartyPreference.QQ_EXPIRES_IN, expiryTimeMillis(expiresInSeconds));
    }

    /** Returns true if QQ open ID is available */
    public static boolean hasQqOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12267, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only checks that some open id string is stored.
        return !TextUtils.isEmpty(PreferenceHelper.getString(ThirdPartyPreference.QQ_OPEN_ID));
    }

    /** Returns true if QQ access token is available */
    public static boolean hasQqAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12269, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(PreferenceHelper.getString(ThirdPartyPreference.QQ_ACCESS_TOKEN));
    }

    /** Returns true if QQ token expiration time is available */
    public static boolean hasQqExpiresIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12270, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only checks that a value is present; it is not compared with the current time.
        return !TextUtils.isEmpty(PreferenceHelper.getString(ThirdPartyPreference.QQ_EXPIRES_IN));
    }

    /** Saves the third-party login type to preferences */
    public static void saveLoginType(int loginType) {
        if (PatchProxy.proxy(new Object[]{loginType}, null, changeQuickRedirect, true, 12273, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as an int under its own key, which getLoginType reads back.
        PreferenceHelper.setInt(ThirdPartyPreference.LOGIN_TYPE, loginType);
    }

    /** Returns the cached WeChat login code preference value */
    public static String getWxCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12263, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns whatever PreferenceHelper yields for the key, including the empty string written
        // by clearWxLoginState.
        return PreferenceHelper.getString(ThirdPartyPreference.WX_CODE);
    }

    /** Returns the cached WeChat state preference value */
    public static String getWxState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12264, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceHelper.getString(ThirdPartyPreference.WX_STATE);
    }

    /** Returns the cached QQ open ID preference value */
    public static String getQqOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12268, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceHelper.getString(ThirdPartyPreference.QQ_OPEN_ID);
    }

    /** Returns the cached QQ access token preference value */
    public static String getQqAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12271, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceHelper.getString(ThirdPartyPreference.QQ_ACCESS_TOKEN);
    }

    /** Returns the cached QQ expiration time preference value */
    public static String getQqExpiresIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12272, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceHelper.getString(ThirdPartyPreference.QQ_EXPIRES_IN);
    }

    /** Returns the saved third-party login type */
    public static int getLoginType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12275, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // If saveLoginType was never called, this returns PreferenceHelper's default for the key.
        return PreferenceHelper.getInt(ThirdPartyPreference.LOGIN_TYPE);
    }
}
