/*
 * Receives a token-login status response and copies its show flag, provider and token onto
 * ThirdPartyLoginActivity.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;

public final class TokenStatusCallback implements ResultCallback {

    public final ThirdPartyLoginActivity activity;

    public TokenStatusCallback(final ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final Object response) {
        // The raw ResultCallback passes an Object, which is cast here. A null response leaves the
        // activity unchanged.
        TokenLoginGetTokenStatus tokenStatus = (TokenLoginGetTokenStatus) response;
        if (null != tokenStatus) {
            // Only a show value of exactly 1 sets hasShownDialog to true; any other value sets it
            // to false.
            activity.hasShownDialog = tokenStatus.show == 1;
            activity.protocolTitle = tokenStatus.provider;
            activity.protocolLinkText = tokenStatus.token;
        }
    }
}
