/*
 * Posts JSON requests to a signed open API over OkHttp and hands parsed results to ResultCallback
 * objects. getInstance sets the base URL and builds the HTTP client, so it must be called before
 * any request. sendRequest decides whether a fresh access token is needed, fetching one through
 * post2 and then chaining the real request. post2 serialises the body, computes an MD5 signature,
 * adds the identity headers and enqueues the call. The asynchronous response handler parses the
 * body into a BaseRespEntity, stores the token after a successful token request, and passes the
 * outcome to onSuccess or onFailed.
 */
package app.net.api;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.sdk.callback.ResultCallback;
import app.sdk.setup.AppConfig;

import auth.util.AuthHelper;

import player.session.TimeHelper;

import com.dradenor.net.OkHttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import sdk.SdkUtils;

import util.ExceptionReporter;
import app.print.support.Md5Digest;

public final class ApiClient {

    public static final String logTag = SdkUtils.buildLogTag(ApiClient.class);
    /**
     * Written on the response thread after a successful token request and read by sendRequest and
     * post2 on other threads, hence volatile.
     */
    public volatile TokenResponse token;

    /**
     * Lazily created and shared by all callers; baseUrl and httpClient are static and are reset on
     * every getInstance call.
     */
    public static ApiClient instance = null;
    public static String baseUrl;

    /**
     * Read only in getInstance, so a change takes effect on the next getInstance call.
     */
    public static boolean useTestServer = false;

    public static OkHttpClient httpClient = null;

    /**
     * Send HTTP request to the given api path, getting an access token first when there is no valid one
     * @param path  the api path
     * @param body  the entity sent as JSON in the HTTP request body
     * @param callback Request result
     */
    public final void sendRequest(final String path, final Object body, final ResultCallback<?> callback) {
        //If request for token
        if ( TextUtils.equals(path, "/api/oauth/token")) {
            // Direct token requests skip the validity check and deliver the token response to the
            // caller's own callback.
            post2("/api/oauth/token", new TokenRequest(), callback);
            return;
        }
        //If have no valid token, get token, and then send request to the path required
        if ( token == null || token.getTimeStamp() == 0 || token.getExpiresIn() <= 0 ||  token.getAccessToken() == null || ( TimeHelper.currentTimeSeconds() - token.getTimeStamp()) > ( token.getExpiresIn() / 2) ) {
            // A token is refreshed when it is missing or incomplete, or once more than half its
            // lifetime has passed: with timeStamp 1000 and expiresIn 7200, a request at second
            // 4601 (age 3601 > 3600) fetches a new token first, and the real request is sent only
            // from this callback.
            post2("/api/oauth/token", new TokenRequest(), new ResultCallback<TokenResponse>() {
                @Override
                public void onSuccess(BaseRespEntity<TokenResponse> result) {
                    post2(path, body, callback);
                }

                @Override
                public void onFailed(int code, String errstr) {
                    if ( callback != null ) {
                        // A token failure is reported as code -3 with the original code and text
                        // embedded, and the real request is never sent.
                        callback.onFailed(-3, "Get token failed: [" + code + "]" + errstr);
                    }
                }
            });
        } else {
            post2(path, body, callback);     //If have token, send request to the path
        }
    }

    public final void post2(final String path, final Object postEntity, final ResultCallback<?> callback) {
        // If serialisation throws, the empty string is both signed and sent.
        String entityJsonString = "";
        try {
            Gson gson = new Gson();
            entityJsonString = gson.toJson(postEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MD5 signature over the client credentials, timestamp and body; only the body is sent
        String clientKey = AppConfig.appKey;
        String clientSecret = AppConfig.appSecret;
        long timestamp = TimeHelper.currentTimeSeconds();
        Md5Digest md5 = new Md5Digest();
        long[] state = md5.state = new long[4];
        long[] count = new long[2];
        md5.count = count;
        md5.buffer = new byte[64];
        byte[] digest = new byte[16];
        md5.reset();
        String signSource = "client_key=" + clientKey + "&client_secret=" + clientSecret + "&timestamp=" + timestamp + "&parameter=" + entityJsonString;
        md5.reset();
        md5.update(signSource.getBytes(), signSource.length());
        byte[] bits = new byte[8];
        // The length is encoded before padding because the padding update advances count; encoding
        // it afterwards would record the padded length.
        md5.encodeLittleEndian(bits, count, 8);
        int index = (int) (count[0] >>> 3) & 0x3f;
        // Padding brings the byte count to 56 mod 64 so the 8 length bytes close a 64-byte block:
        // a 100-byte source gives index 36 and 20 pad bytes (120), and 8 more make 128; index 60
        // needs 60 pad bytes (120 - 60).
        int padLength = index < 56 ? 56 - index : 120 - index;
        md5.update(Md5Digest.padding, padLength);
        md5.update(bits, 8);
        md5.encodeLittleEndian(digest, state, 16);
        md5.result = "";
        for (int k = 0; k < 16; k++) {
            String hex = md5.result;
            byte b = digest[k];
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            // Each byte becomes two lowercase hex digits; the & 0xf after >>> 4 drops the
            // sign-extended bits, so byte -1 yields "ff", and 16 bytes give 32 characters.
            char[] pair = {hexDigits[b >>> 4 & 0xf], hexDigits[b & 0xf]};
            md5.result = hex + new String(pair);
        }
        String[] encryptAppData = {entityJsonString, md5.result.toLowerCase()};
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptAppData[0]);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("timeStamp", String.valueOf(TimeHelper.currentTimeSeconds()));
        try {
            requestBuilder.addHeader("deviceId", AppConfig.deviceId);
        } catch (IllegalArgumentException ae) {
            if ( AuthHelper.debugEnabled ) {
                AuthHelper.getCallerTag();
            }
            ExceptionReporter.getInstance();
            AuthHelper.getCallerTag();
            Log.getStackTraceString(ae);
            requestBuilder.addHeader("deviceId", "");
        }
        requestBuilder.addHeader("appID", AppConfig.appId);
        requestBuilder.addHeader("appKey", AppConfig.appKey);
        TokenResponse currentToken = token;
        // Reading the volatile field once keeps the null check and the value consistent; before
        // any token exists, including during the token request itself, the fixed text ACCESS_TOKEN
        // is sent.
        requestBuilder.addHeader("accessToken", (currentToken != null) ? currentToken.getAccessToken() : "ACCESS_TOKEN");
        requestBuilder.addHeader("appType", String.valueOf(1));
        requestBuilder.addHeader("packageName", AppConfig.packageName);
        requestBuilder.addHeader("appVersion", "1.14.00_sdk");
        requestBuilder.addHeader("UID", String.valueOf(0L));
        // baseUrl and httpClient are set only by getInstance, so they are null here and at newCall
        // unless it has run.
        String url = baseUrl.concat(path);
        Request request = requestBuilder.url(url).post(requestBody).build();
        Headers headers = request.headers();
        ExceptionReporter.getInstance();
        for (int i = 0; i < headers.size(); i++) {
            headers.name(i);
            headers.value(i);
            AuthHelper.traceCaller();
        }
        AuthHelper.traceCaller();
        AuthHelper.traceCaller();
        AuthHelper.traceCaller();
        Call call = httpClient.newCall(request);
        // enqueue runs the request on OkHttp's dispatcher threads, so both callbacks below run off
        // the calling thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                AuthHelper.traceCaller();

                if ( callback != null ) {
                    String msg = e.getMessage();
                    if ( msg == null ) {
                        msg = "ERROR";
                    }
                    // Only the text after the last colon is kept, so "failed to connect: timeout"
                    // becomes "timeout"; with no colon lastIndexOf gives -1 and the whole message
                    // is kept, and a null message becomes ERROR.
                    callback.onFailed(-97, "Server error: " + msg.substring(msg.lastIndexOf(":") + 1).trim());
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if ( Looper.myLooper() == null ) {
                    // Dispatcher threads have no Looper by default; preparing one lets callback
                    // code create a Handler on this thread.
                    Looper.prepare();
                }

                if ( response != null ) {
                    if ( response.code() == 200 ) {
                        ResponseBody body = response.body();
                        if ( body != null ) {
                            String result = body.string();
                            if ( !TextUtils.isEmpty(result) ) {
                                response.code();
                                AuthHelper.traceCaller();
                                AuthHelper.traceCaller();
                                Type unpackType = null;
                                if ( callback != null ) {
                                    // The body is a BaseRespEntity of the type argument of the
                                    // callback class's generic superclass.
                                    ParameterizedType t = (ParameterizedType) callback.getClass().getGenericSuperclass();
                                    if ( t != null ) {
                                        Type[] params = t.getActualTypeArguments();
                                        try {
                                            if ( params.length > 0 ) {
                                                // For a callback whose generic superclass has the
                                                // argument TokenResponse, the target becomes
                                                // BaseRespEntity<TokenResponse>, so data is
                                                // deserialised as that class; with no callback the
                                                // type stays null.
                                                unpackType = TypeToken.getParameterized(BaseRespEntity.class, params[0]).getType();
                                            }
                                        } catch (Exception e) {
                                            Log.e(logTag, "getParameterizedTypeClass error");
                                        }
                                    }
                                }
                                Object parsed = null;
                                try {
                                    Gson gson = new Gson();
                                    // A parse failure leaves parsed null, which is reported below
                                    // as -98 Server error.
                                    parsed = gson.fromJson(result, unpackType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                BaseRespEntity resultEntity = (BaseRespEntity) parsed;
                                if ( resultEntity != null ) {
                                    if ( resultEntity.errNo == 0 ) {
                                        if ( TextUtils.equals(path, "/api/oauth/token") ) {
                                            // The token is stored before onSuccess runs, so the
                                            // request chained in sendRequest already sends it.
                                            token = (TokenResponse)resultEntity.data;
                                        }
                                        if ( callback != null ) {
                                            callback.onSuccess(resultEntity);
                                        }
                                        call.cancel();
                                        return;
                                    } else if ( callback != null ) {
                                        AuthHelper.traceCaller();
                                        int errNo = resultEntity.errNo;
                                        // A non-zero errNo from the server is passed through
                                        // unchanged with its errstr.
                                        callback.onFailed(errNo, resultEntity.errstr);
                                    }
                                    call.cancel();
                                    return;
                                } else if ( callback == null ) {
                                    call.cancel();
                                    return;
                                }
                            } else if ( callback == null ) {
                                call.cancel();
                                return;
                            }
                            AuthHelper.traceCaller();
                            // Reached for a 200 response whose body is empty or cannot be parsed.
                            callback.onFailed(-98, "Server error");
                        } else if ( callback != null ) {
                            AuthHelper.traceCaller();
                            // Code -99 means a 200 response with no body at all.
                            callback.onFailed(-99, "Http error");
                        }
                    } else if ( callback != null ) {
                        response.code();
                        response.message();
                        AuthHelper.traceCaller();
                        // Non-200 statuses pass the HTTP code itself as the error code, e.g. 404
                        // with "Http error: " and the reason phrase.
                        callback.onFailed(response.code(), "Http error: " + response.message());
                    }
                    // On 200 the body was already consumed by string(), which closes it; for other
                    // statuses it is closed here.
                    if ( response.code() != 200 && response.body() != null ) {
                        response.body().close();
                    }
                }
                call.cancel();
            }
        });
    }

    /**
     * Get ApiClient instance
     * @return ApiClient instance
     */
    public synchronized static ApiClient getInstance() {

        // The URL is chosen on every call, so flipping useTestServer switches servers for requests
        // built after the next getInstance.
        baseUrl = useTestServer ? "https://test.openapi.example/open" : "https://openapi.example";
        if ( instance == null ) {
            instance = new ApiClient();
        }
        // A new OkHttpClient is built on every call and replaces the shared one.
        httpClient = OkHttpClientFactory.getInstance().createClientBuilder().build();
        return instance;
    }
}
