// Stand-in for a carrier one-key login SDK (com.cmic.gen.sdk, not served by any registry): there is no
// carrier gateway here, so every token request is refused at once with a result code that is not
// the success code.
package com.cmic.gen.sdk.auth;

import android.content.Context;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    /** resultCode of every refusal. */
    public static final int RESULT_UNAVAILABLE = 200099;

    private static final GenAuthnHelper INSTANCE = new GenAuthnHelper();

    private GenAuthThemeConfig themeConfig;
    private long overTime;

    public static GenAuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void setOverTime(long millis) {
        overTime = millis;
    }

    private static void refuse(GenTokenListener listener) {
        if (listener == null) return;
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "one-key login is not available");
        } catch (JSONException ignored) {
        }
        listener.onGetTokenComplete(RESULT_UNAVAILABLE, result);
    }

    public void mobileAuth(String appId, String appKey, GenTokenListener listener) {
        refuse(listener);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        refuse(listener);
    }

    public void quitAuthActivity() {
    }
}
