/*
 * Handles the token response. On success, or when no authorization is needed, it sets initialized,
 * seeds the registry with the type-4 name list, and requests the server's names through a
 * NamesCallback that carries the same listener, so the listener hears the final result from
 * NamesCallback. On failure the chain stops and the listener is told false.
 */
package app.sdk.setup;

import android.util.Log;

import app.net.api.ApiClient;
import app.sdk.callback.ResultCallback;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.NamesRequest;
import com.lanlavo.sdk.api.entity.model.m.TokenResponse;

import app.print.callback.InitStatusCallback;

public class TokenCallback extends ResultCallback<TokenResponse> {

    final InitStatusCallback callback;

    public TokenCallback(InitStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(int code, String msg) {
        Log.e(AppConfig.logTag, "code: " + code + ", msg: " + msg);
        InitStatusCallback callback = this.callback;
        // After a failure, initialized stays true only for the three fixed package names.
        if (AppConfig.isLanlavoApp()) {
            AppConfig.initialized = true;
        } else {
            AppConfig.initialized = false;
        }
        if (callback != null) {
            callback.initStatus(false, msg);
        }
    }

    @Override
    public void onNoAuthorizationRequired() {
        String logTag = AppConfig.logTag;
        InitStatusCallback callback = this.callback;
        AppConfig.initialized = true;
        // The type-4 list stays in place if the names request later fails.
        AppConfig.setSupportedNames(4);
        NamesCallback namesCallback = new NamesCallback(callback);
        ApiClient.getInstance().sendRequest("/api/device/names", new NamesRequest(), namesCallback);
    }

    @Override
    public void onSuccess(BaseRespEntity<TokenResponse> response) {
        String logTag = AppConfig.logTag;
        if (response != null) {
            TokenResponse data = response.data;
        }
        InitStatusCallback callback = this.callback;
        // Same steps as onNoAuthorizationRequired, so whether a token came back does not change
        // what follows.
        AppConfig.initialized = true;
        AppConfig.setSupportedNames(4);
        NamesCallback namesCallback = new NamesCallback(callback);
        ApiClient.getInstance().sendRequest("/api/device/names", new NamesRequest(), namesCallback);
    }
}
