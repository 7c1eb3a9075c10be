// Stand-in for a carrier one-key login SDK (com.sdk.base / com.sdk.mobile, not served by any registry): there is no
// carrier gateway here, so every code request is refused at once through onFailed.
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class OauthManager {
    /** status of every refusal. */
    public static final int STATUS_UNAVAILABLE = -1;

    private static final OauthManager INSTANCE = new OauthManager();

    public static OauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public <T> void getAuthoriseCode(int timeoutSeconds, CallBack<T> callBack) {
        if (callBack != null) {
            callBack.onFailed(1, STATUS_UNAVAILABLE, "one-key login is not available", "");
        }
    }
}
