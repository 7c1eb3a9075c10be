package zyb.okhttp3.cronet;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for the Cronet call factory: the Cronet engine is not rebuilt here, so every call runs
 * on the OkHttp client itself, and the request context is not used.
 */
public final class CronetCallFactory {
    private static final CronetCallFactory INSTANCE = new CronetCallFactory();

    public static CronetCallFactory getInstance() {
        return INSTANCE;
    }

    public Call newCall(OkHttpClient client, Request request, Object httpRequestContext) {
        return client.newCall(request);
    }
}
