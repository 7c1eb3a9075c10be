package com.syronix.export;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The login of the app, as pages use it.
 */
public interface LoginProvider {
    boolean handleAction(Activity activity, boolean forceLogin, JSONObject payload);

    void startLogin(Activity activity, String hint, int requestCode);

    void showReloginDialog(Activity activity, LoginCallback callback);

    boolean isLoggedIn();
}
