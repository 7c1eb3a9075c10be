/*
 * Static wrappers that send requests through the shared ApiClient instance and report results
 * through the given ResponseCallback. They cover three calls: a token request built from an empty
 * TokenRequest, a URL lookup by name, and a generic call to any path.
 */
package app.api.endpoints;

import app.net.callback.ResponseCallback;
import app.net.client.ApiClient;
import com.lanlavo.sdk.api.entity.model.m.GetUrlRequest;
import com.lanlavo.sdk.api.entity.model.m.GetUrlResponse;
import com.lanlavo.sdk.api.entity.model.m.TokenRequest;
import com.lanlavo.sdk.api.entity.model.m.TokenResponse;

/**
 * 公共部分
 */
public class CommonApi {

    /**
     * 请求鉴权Token
     */
    public static void requestToken(ResponseCallback<TokenResponse> callback) {
        TokenRequest request = new TokenRequest();
        ApiClient.getInstance()
                .request("/api/oauth/token", request, callback);
    }

    /**
     * 根据urlname获取固定url
     */
    public static void getUrlByName(GetUrlRequest request, ResponseCallback<GetUrlResponse> callback) {
        ApiClient.getInstance()
                .request("/api/config/geturlbyname", request, callback);

    }

    /**
     * Passes path, params and callback straight to ApiClient with no fixed path, so the caller
     * chooses both the endpoint and the response type the callback expects.
     */
    public static void request(String url, Object params, ResponseCallback<?> callback) {
        ApiClient.getInstance().request(url, params, callback);
    }

}
