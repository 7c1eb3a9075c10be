/*
 * Forwards a URL request's result to an optional UrlResultCallback. Failures pass the code and
 * message unchanged, and successes pass the response url; a null callback turns every result into
 * a no-op.
 */
package app.sdk.setup;

import app.sdk.callback.ResultCallback;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.GetUrlResponse;

import callbacks.UrlResultCallback;

public class UrlCallback extends ResultCallback<GetUrlResponse> {

    final UrlResultCallback callback;

    public UrlCallback(UrlResultCallback callbackLite) {
        this.callback = callbackLite;
    }

    @Override
    public void onFailed(int code, String msg) {
        UrlResultCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    @Override
    public void onSuccess(BaseRespEntity<GetUrlResponse> response) {
        // response.data is read directly, so response itself must be non-null here.
        GetUrlResponse getUrlResponse = response.data;
        if (getUrlResponse != null) {
            UrlResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(getUrlResponse.getUrl());
            }
        } else if (this.callback != null) {
            // A success without data reaches callback with a null url.
            this.callback.onSuccess(null);
        }
    }
}
