package com.dradenor.net.v2;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.net.v2.converter.HWResponseConverter;
import com.dradenor.net.v2.converter.StreamResponseConverter;
import com.dradenor.net.v2.error.AntispamErrorHandler;
import com.dradenor.net.v2.error.HWCommonErrorHandler;
import com.dradenor.net.v2.interceptors.CommonHeaderInterceptor;
import com.dradenor.net.v2.interceptors.CommonParamsInterceptor;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends an InputBase over OkHttp. The request carries an InputBaseExtraParam, from which the
 * common interceptors build its URL, body, headers and cookies; the reply reaches the NetCallback
 * with every failure already turned into a NetException.
 */
public class OkRequest {
    private final OkHttpClient client;

    public OkRequest(OkHttpClient client) {
        this.client = client.newBuilder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new CommonHeaderInterceptor())
                .build();
    }

    /** Starts the request; the reply body arrives as a stream that is read as it comes in. */
    @SuppressWarnings("unchecked")
    public Call<InputStream> requestStream(InputBase input, NetCallback<InputStream> callback) {
        InputExtra extra = new InputExtra(input);
        Request request = new Request.Builder()
                .url(HttpUtil.getInputUrl(input, false))
                .tag(ExtraParam.class, new InputBaseExtraParam(extra))
                .build();
        ResponseConverter<InputStream> converter = new HWResponseConverter<>(input, request,
                (ResponseConverter<InputStream>) (ResponseConverter<?>) new StreamResponseConverter(),
                new AntispamErrorHandler(request, extra));
        OkHttpCall<InputStream> call = new OkHttpCall<>(request, client, converter);
        call.enqueue(new CallbackWrapper<>(callback, new HWCommonErrorHandler(request)));
        return call;
    }
}
