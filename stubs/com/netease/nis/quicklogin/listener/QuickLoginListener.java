// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): what a
// number prefetch or token request reports.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginListener {
    public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
    }

    public void onGetMobileNumberError(String ydToken, String msg) {
    }

    public void onGetTokenSuccess(String ydToken, String accessCode) {
    }

    public void onGetTokenError(String ydToken, int errorCode, String msg) {
    }

    public boolean onExtendMsg(JSONObject extMsg) {
        return false;
    }
}
