/*
 * Serializes request parameters to JSON and signs them: the signature is the lowercase MD5 hex of
 * the app key, app secret, current Unix seconds and the JSON, joined as a query-style string.
 */
package app.print.support;

import app.sdk.SdkCore;

import java.lang.reflect.Type;

public class RequestSigner {
    public static String[] serializeAndSign(Object params) {
        String json = serializeJson(params);
        String sign = signParams(json);
        // The signature covers exactly the returned JSON, so the two entries must be sent
        // together.
        return new String[]{json, sign};
    }

    public static <T> T parseJson(String json, Type type) {
        return JsonUtils.fromJson2(json, type);
    }

    public static String serializeJson(Object params) {
        try {
            return JsonUtils.toJson2(params);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String signParams(String json) {
        String clientKey = SdkCore.getAppKey();
        String clientSecret = SdkCore.getAppSecret();
        long timestamp = DateUtils.currentTimeSeconds();
        // For example, key K, secret S, time 100 and {"a":1} give
        // client_key=K&client_secret=S&timestamp=100&parameter={"a":1}.
        String signature = "client_key=" + clientKey
                + "&client_secret=" + clientSecret
                + "&timestamp=" + timestamp
                + "&parameter=" + json;
        return new Md5Digest().digest(signature).toLowerCase();
    }
}
