/*
 * Static wrappers for paper endpoints, each forwarding a caller-built request to the shared
 * ApiClient under a fixed device path and reporting through a typed callback.
 */
package app.api.endpoints;

import app.net.callback.ResponseCallback;
import app.net.client.ApiClient;
import com.lanlavo.sdk.api.entity.model.m.EmptyBodyResponse;
import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperCheckRequest;
import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperCheckResponse;
import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperUpdateTripRequest;

/**
 * 纸张
 */
public class PaperApi {

    /**
     * 更新轨迹
     * @param request request
     * @param callback callback
     */
    public static void updatePaperTrip(PaperUpdateTripRequest request, ResponseCallback<EmptyBodyResponse> callback) {
        // The callback is typed on EmptyBodyResponse, so a success here signals only that the call
        // went through, with no payload to read.
        ApiClient.getInstance().request("/api/device/paperupdatetrip", request, callback);
    }

    /**
     * 检查纸张
     */
    public static void checkPaper(PaperCheckRequest request, ResponseCallback<PaperCheckResponse> callback) {
        ApiClient.getInstance().request("/api/device/papercheck", request, callback);
    }

}
