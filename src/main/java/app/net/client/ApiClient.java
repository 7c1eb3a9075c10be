/*
 * Sends signed JSON POST requests for the SDK over OkHttp and delivers each result to a
 * ResponseCallback. request() is the entry point: it returns early when FeatureFlags is enabled,
 * otherwise it makes sure a usable access token is held, fetching one from the token path first
 * when isTokenExpired() says so, and then calls postRequest(). postRequest() adds the common
 * headers, logs the request with secrets masked, and parses the reply into the type argument of
 * the callback's class. A successful token reply is stored in the shared token field, which later
 * headers and expiry checks read.
 */
package app.net.client;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.net.callback.ResponseCallback;
import app.print.support.ClassTag;
import app.print.support.DateUtils;
import app.print.support.FeatureFlags;
import app.print.support.PrintLog;
import app.print.support.RequestSigner;
import app.sdk.SdkCore;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.TokenRequest;
import com.lanlavo.sdk.api.entity.model.m.TokenResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 负责接口请求
 * 生命周期和当前进程一致
 */
public class ApiClient {
    private static final String TAG = ClassTag.classTag(ApiClient.class);
    /**
     * Single shared instance, created lazily by getInstance() under the class lock.
     */
    private static ApiClient instance;
    /**
     * Reassigned from testMode on every getInstance() call, so a setTestMode() change only shows
     * up after the next getInstance().
     */
    public static String baseUrl;
    private static boolean testMode = false;

    /**
     * Written on the OkHttp callback thread when the token call succeeds and read by request
     * threads, hence volatile; null until the first successful token reply.
     */
    private volatile TokenResponse token;

    //http调用
    private static okhttp3.OkHttpClient httpClient = null;

    private ApiClient() {
    }

    /**
     * 客户端初始化，创建单例对象
     */
    public static synchronized ApiClient getInstance() {
        baseUrl = testMode
                ? "https://open-test.api.example/open"
                : "https://open.api.example";
        if (instance == null) {
            instance = new ApiClient();
        }
        //创建client
        httpClient = new okhttp3.OkHttpClient();
        return instance;
    }


    /**
     * Returns the first type argument of the object's generic superclass. For an anonymous new
     * ResponseCallback<TokenResponse>() {...} this yields TokenResponse, which postRequest() hands
     * to the JSON parser. Returns null for a null object.
     */
    public static Type getGenericType(Object o) {
        if (null == o) return null;

        ParameterizedType object = (ParameterizedType) o.getClass().getGenericSuperclass();
        if (null != object) {
            Type[] types = object.getActualTypeArguments();
            try {
                if (types.length > 0) {
                    return types[0];
                }
            } catch (Exception e) {
                Log.e(TAG, "getParameterizedTypeClass error");
            }
        }
        return null;
    }

    /**
     * Adds the headers every API call carries; the timestamp is in seconds, and accessToken comes
     * from getAccessToken(), so it reflects whatever token is held when the request is built.
     */
    private Request.Builder addCommonHeaders(Request.Builder builder) {
        builder.addHeader("timeStamp", String.valueOf(DateUtils.currentTimeSeconds()));

        // If adding deviceId throws IllegalArgumentException, the error is logged and an empty
        // deviceId is sent so the request still goes out.
        try {
            builder.addHeader("deviceId", SdkCore.getChannel());
        } catch (IllegalArgumentException e) {
            PrintLog.errorThrowable("print_core addHeader deviceId exception", e);
            builder.addHeader("deviceId", "");
        }

        builder.addHeader("appID", SdkCore.getAppId());
        builder.addHeader("appKey", SdkCore.getAppKey());
        builder.addHeader("accessToken", getAccessToken());
        builder.addHeader("appType", String.valueOf(1));
        builder.addHeader("packageName", SdkCore.getPackageName());
        builder.addHeader("appVersion", "1.14.00_sdk");
        builder.addHeader("UID", String.valueOf(SdkCore.getInitTime()));

        return builder;
    }

    /**
     * Only read by getInstance(), so call this before getInstance() to switch base URLs.
     */
    public static void setTestMode(boolean testModeOn) {
        testMode = testModeOn;
    }


    /**
     * 公共 post 请求
     */
    private void postRequest(final String apiPath, Object obj, final ResponseCallback<?> callback) {
        // Only the first element of the signer's result is used, both as the request body and as
        // the logged params.
        final String[] outJson = RequestSigner.serializeAndSign(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), outJson[0]);
        Request request = addCommonHeaders(new Request.Builder())
                .url(baseUrl.concat(apiPath))
                .post(body)
                .build();

        Headers headers = request.headers();
        PrintLog.httpLog("----------------- " + apiPath + " -----------------");
        // Each header is logged on its own line, with appKey and accessToken values replaced by
        // asterisks.
        for (int i = 0; i < headers.size(); i++) {
            //密钥和token不写入日志
            String headerName = headers.name(i);
            boolean secret = "appKey".equals(headerName) || "accessToken".equals(headerName);
            PrintLog.httpInfo(apiPath, "HEADERS", headerName + ": " + (secret ? "***" : headers.value(i)));
        }
        PrintLog.httpInfo(apiPath, "REQUEST", "host: " + baseUrl);
        PrintLog.httpInfo(apiPath, "REQUEST", "method: " + apiPath);
        PrintLog.httpInfo(apiPath, "REQUEST", "params: " + outJson[0]);

        // The call runs asynchronously; both methods below run on an OkHttp thread, not the
        // caller's.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                PrintLog.httpInfo(apiPath, "ERRMESG", "errormsg: " + e.getMessage());
                if (callback != null) {
                    String msg = e.getMessage();
                    if (msg == null) msg = "ERROR";
                    // Keeps only the text after the last colon of the exception message, so
                    // "failed to connect: timeout" becomes "Server error: timeout"; a null message
                    // becomes "ERROR".
                    callback.onFailed(-97, "Server error: " + msg.substring(msg.lastIndexOf(":") + 1).trim());
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                if (null == response) {
                    call.cancel();
                    return;
                }
                // Only HTTP 200 is parsed; any other status is reported with the HTTP code itself
                // as errcode.
                if (response.code() == 200) {
                    ResponseBody body = response.body();
                    if (null == body) {
                        if (callback != null) {
                            PrintLog.httpInfo(apiPath, "ERRMESG", "errcode: " + -99 + ", errstr: " + "EMPTY_BODY");
                            callback.onFailed(-99, "Http error");
                        }
                    } else {
                        // string() reads the whole body, so it is read once and kept in bodyJson.
                        String bodyJson = body.string();
                        if (!TextUtils.isEmpty(bodyJson)) {
                            PrintLog.httpInfo(apiPath, "RESPONSE", "code: " + response.code());
                            //token接口的返回含有accessToken，不写入日志
                            PrintLog.httpInfo(apiPath, "RESPONSE", "resp: " + (TextUtils.equals(apiPath, "/api/oauth/token") ? "***" : bodyJson));

                            // The target type comes from the callback's class, so a null callback
                            // parses with a null type.
                            BaseRespEntity entity = (BaseRespEntity) RequestSigner.parseJson(bodyJson, getGenericType(callback));
                            if (null != entity) {
                                if (entity.errNo == 0) {
                                    if (TextUtils.equals(apiPath, "/api/oauth/token")) {
                                        // Storing the token here, before onSuccess runs, lets
                                        // isTokenExpired() and the accessToken header see it,
                                        // including in a request chained from the token callback.
                                        token = (TokenResponse) entity.data;
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(entity);
                                    }
                                    call.cancel();
                                    return;
                                } else {
                                    if (callback != null) {
                                        PrintLog.httpInfo(apiPath, "ERRMESG", "errcode: " + entity.errNo + ", errstr: " + entity.errstr);
                                        callback.onFailed(entity.errNo, entity.errstr);
                                    }
                                    call.cancel();
                                    return;
                                }
                            } else {
                                // With no callback there is nobody to tell about an empty or
                                // unparsable reply, so return before the -98 report below, which
                                // calls callback.
                                if (callback == null) {
                                    call.cancel();
                                    return;
                                }
                            }
                        } else {
                            if (callback == null) {
                                call.cancel();
                                return;
                            }
                        }

                        // Reached for a 200 reply whose body is empty or could not be parsed into
                        // an entity.
                        PrintLog.httpInfo(apiPath, "ERRMESG", "errcode: " + -98 + ", errstr: " + "EMPTY_RESP");
                        callback.onFailed(-98, "Server error");
                    }
                } else {
                    if (callback != null) {
                        PrintLog.httpInfo(apiPath, "ERRMESG", "errcode: " + response.code() + ", errstr: " + response.message());
                        callback.onFailed(response.code(), "Http error: " + response.message());
                    }
                    response.close();
                }

                call.cancel();
            }
        });
    }

    /**
     * 获取accessToken
     */
    private String getAccessToken() {
        // Until a token is stored, a fixed literal is sent in the accessToken header.
        return null != token ? token.getAccessToken() : "ACCESS_TOKEN";
    }

    /**
     * 请求统一入口
     */
    public void request(final String path, final Object params, final ResponseCallback<?> callback) {
        // When the flag is on, no request is sent and only onNoAuthorizationRequired() is called.
        if (FeatureFlags.isEnabled()) {
            if (callback != null) {
                callback.onNoAuthorizationRequired();
            }
            return;
        }
        if (TextUtils.equals(path, "/api/oauth/token")) {
            // The token path always sends a new TokenRequest; params are not used for it.
            postRequest("/api/oauth/token", new TokenRequest(), callback);
        } else {
            if (isTokenExpired()) {
                // The original request is chained inside the token callback, so it is sent only
                // after the new token is stored, and it starts from the OkHttp thread.
                postRequest("/api/oauth/token", new TokenRequest(), new ResponseCallback<TokenResponse>() {
                    @Override
                    public void onSuccess(BaseRespEntity<TokenResponse> resp) {
                        postRequest(path, params, callback);
                    }

                    @Override
                    public void onFailed(int errorcode, String errmsg) {
                        if (callback != null) {
                            // Token failures reach the caller as errcode -3, with the token call's
                            // own code in brackets at the start of the message.
                            callback.onFailed(-3, "Get token failed: [" + errorcode + "]" + errmsg);
                        }
                    }
                });
            } else {
                postRequest(path, params, callback);
            }
        }
    }

    /**
     * token是否过期
     * 用时间戳和过期时间作比较
     */
    public boolean isTokenExpired() {
        // A missing token, a zero timestamp, a non-positive lifetime or a null access token all
        // count as expired. Otherwise the token is expired once more than half its lifetime has
        // passed since its timestamp, measured against currentTimeSeconds(), so both must be in
        // seconds. Example: timeStamp 1000 and expiresIn 7200 give a threshold of 3600; at 4600 it
        // is still valid, at 4601 it is expired. Integer division rounds odd lifetimes down, so
        // 7201 also gives 3600.
        boolean expired = true;

        if (null != token) {
            if (token.getTimeStamp() == 0L) {
                return expired;
            }
            if (token.getExpiresIn() <= 0L) {
                return expired;
            }
            if (token.getAccessToken() == null) {
                return expired;
            }

            //当前时间
            long curTimeStamp = DateUtils.currentTimeSeconds();
            //刷新token时间
            long refreshTime = token.getTimeStamp();
            //过期时长
            long expired_ = token.getExpiresIn();
            //距离刷新token时长
            long during = curTimeStamp - refreshTime;
            //当距离刷新token时长超过半个过期时长，就刷新token
            expired = (during > expired_ / 2 ? true : false);
        }

        return expired;
    }
}
