/*
 * One static call that forwards a caller-built GetPaperSecretKeyRequest to the shared ApiClient
 * under a fixed device path and reports the result through the typed callback.
 */
package app.api.endpoints;

import app.net.callback.ResponseCallback;
import app.net.client.ApiClient;
import com.lanlavo.sdk.api.entity.model.m.GetPaperSecretKeyRequest;
import com.lanlavo.sdk.api.entity.model.m.GetPaperSecretKeyResponse;

public class PaperSecretKeyApi {

    /**
     * 获取 paper secret_key
     */
    public static void getPaperSecretKey(GetPaperSecretKeyRequest request, ResponseCallback<GetPaperSecretKeyResponse> callback) {
        ApiClient.getInstance().request("/api/device/papersecretkey", request, callback);
    }

}
