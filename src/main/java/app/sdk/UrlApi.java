/*
 * Static helpers that adapt CommonApi calls. getUrlByName wraps a name into a GetUrlRequest and
 * turns the typed response into a plain url string for a PrintResultCallback. postRequest forwards
 * any call unchanged. Neither method checks SdkCore's initialized flag.
 */
package app.sdk;

import app.api.endpoints.CommonApi;
import app.net.callback.ResponseCallback;
import app.print.callback.PrintResultCallback;
import app.print.support.ClassTag;
import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.GetUrlRequest;
import com.lanlavo.sdk.api.entity.model.m.GetUrlResponse;

public class UrlApi {

    static {
        ClassTag.classTag(UrlApi.class);
    }

    /**
     * 根据标识从服务器获取对应的url
     *
     * @param urlName  url 标识
     * @param callback callback
     */
    public static void getUrlByName(String urlName, final PrintResultCallback callback) {
        GetUrlRequest request = new GetUrlRequest();
        request.setUrlName(urlName);
        CommonApi.getUrlByName(request, new ResponseCallback<GetUrlResponse>() {
            @Override
            public void onSuccess(BaseRespEntity<GetUrlResponse> entity) {
                // A success without data is passed on to callback with a null url.
                if (entity.data != null) {
                    if (callback != null) {
                        callback.onSuccess(entity.data.getUrl());
                    }
                } else if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback != null) {
                    // Error code and message are forwarded as received.
                    callback.onFailed(errorCode, msg);
                }
            }
        });
    }

    public static void postRequest(String url, Object request, ResponseCallback<?> callback) {
        // The callback is handed straight to CommonApi.request, with no guard and no mapping of
        // the response.
        CommonApi.request(url, request, callback);
    }


}
