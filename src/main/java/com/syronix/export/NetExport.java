package com.syronix.export;

import android.app.Activity;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.Map;

/**
 * Plain requests to the app's server, as ContextProvider.open sends them.
 */
public final class NetExport {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The answer of a request: the response body text, or the failure.
     */
    public interface RequestCallback {
        void onSuccess(Object response);

        void onFail(NetError netError);
    }

    private NetExport() {
    }

    public static void protocol(Activity activity, final RequestCallback callback, String url, Map<String, String> params,
                                Object extra, int method, JSONObject headers) {
        ContextProvider.open(activity, new ContextProvider.Callback() {
            @Override
            public void onSuccess(Object response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(NetException netError) {
                if (callback != null) {
                    callback.onFail(netError instanceof NetError ? (NetError) netError
                            : new NetError(netError.getErrorCode(), netError.getMessage(), netError));
                }
            }
        }, url, params, extra, method, headers);
    }
}
