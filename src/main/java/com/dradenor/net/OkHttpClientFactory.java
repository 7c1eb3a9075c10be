package com.dradenor.net;

import com.baidu.homework.common.net.UrlUtils;
import com.dradenor.net.interceptors.InterceptorRegisterHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Hands out builders for the app's OkHttp clients. They share one connection pool and dispatcher,
 * and carry the interceptors that the registered IInterceptorRegisters add. When the server
 * setting of UrlUtils is present, requests are pointed at that server.
 */
public class OkHttpClientFactory {
    private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    private final OkHttpClient baseClient = new OkHttpClient();

    public static OkHttpClientFactory getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (System.getProperty(UrlUtils.SERVER_PROPERTY) == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(UrlUtils.normalizeUrl(request.url().toString())).build());
        });
        List<Interceptor> interceptors = new ArrayList<>();
        InterceptorRegisterHolder.getInstance().registerGlobalInterceptors(interceptors);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder;
    }
}
