/*
 * A static-only helper, with a private constructor, around one shared OkHttp client. getHost reads
 * the host through HybridManager's provider, and the application field is filled by
 * BaseHybridProvider.init. open builds a GET or form POST, sends it asynchronously, and hands
 * every outcome, success or failure, to the Callback on the main thread by posting through a
 * Handler on the main looper.
 */
package com.syronix.export;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app as the hybrid layer sees it: its application and server host, the setup of its web
 * views, and plain requests to its server.
 */
public final class ContextProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method argument of open: 0 sends the params in the url, 1 as a form.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static Application application;
    /**
     * Created on first use by client() and reused for every request.
     */
    private static OkHttpClient client;

    /**
     * The answer of a request: the response body text, or the failure.
     */
    public interface Callback {
        void onSuccess(Object response);

        void onFail(NetException netError);
    }

    private ContextProvider() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The base url of the app's server, or "" before the provider is set up.
     */
    public static String getHost() {
        // Before HybridManager.setup, or when the provider returns null, the host falls back to an
        // empty string.
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        String host = provider == null ? null : provider.getHost();
        return host == null ? "" : host;
    }

    /**
     * Lets the web view run the core actions itself when flag is 1.
     */
    public static void setupWebView(HybridWebView webView, int flag) {
        if (webView != null) {
            webView.useHybridCoreAction(flag);
        }
    }

    /**
     * Sends a request to url with the params and the headers; the answer comes on the main thread.
     * extra is not used.
     */
    public static void open(Activity activity, final Callback callback, String url, Map<String, ?> params,
                            Object extra, int method, JSONObject headers) {
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse gives null for a malformed or non-http(s) url; the failure is then posted
        // without sending anything.
        if (httpUrl == null) {
            deliverFailure(callback, new NetException(ErrorCode.UNKNOWN_ERROR, "bad url: " + url));
            return;
        }
        // Any method value other than METHOD_POST, not only METHOD_GET, sends the params in the
        // query string.
        if (method == METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // A null value is sent as an empty form field.
                    form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // Values are stringified; a null value adds the name with no value, so {a: 1,
                    // b: null} yields ?a=1&b.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            builder.url(urlBuilder.build());
        }
        if (headers != null) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // header replaces any earlier value of the same name; optString turns non-string
                // JSON values into text.
                builder.header(key, headers.optString(key));
            }
        }
        // enqueue runs the call and these callbacks on OkHttp's background threads, hence the
        // posting to the main thread below.
        client().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, new NetException(ErrorCode.NETWORK_ERROR, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is a server error carrying the code, such as "http
                        // 404", and the body is not read.
                        deliverFailure(callback, new NetException(ErrorCode.SERVER_ERROR, "http " + response.code()));
                        return;
                    }
                    // The body is read here, off the main thread, because string() does blocking
                    // I/O and can be consumed only once.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(body);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverFailure(callback, new NetException(ErrorCode.NETWORK_ERROR, e));
                } finally {
                    // Closing on every path, including the early return and a read failure,
                    // releases the connection.
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final Callback callback, final NetException error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(error);
                }
            });
        }
    }

    /**
     * Synchronized so two threads making their first request together still get one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
