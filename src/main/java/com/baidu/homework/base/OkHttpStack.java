/*
 * Turns a Volley request into an OkHttp request and runs it with execute, so the call blocks the
 * calling thread. It then turns the OkHttp response back into Volley's HttpResponse of status
 * code, headers and body stream. Every request goes through the one client passed in at
 * construction.
 */
package com.baidu.homework.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fetch.ProxySslHttpStack;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's http stack sending through an OkHttp client, so that the client's interceptors (cookies,
 * headers) apply to every request.
 */
public final class OkHttpStack extends ProxySslHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers are added first and additional headers after them. builder.header
        // replaces any earlier value of the same name, so an additional header wins on a clash.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // No body gives a null RequestBody. When there is one, its media type is parsed from
        // Volley's getBodyContentType.
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            // The legacy method code means POST when the request has a body and GET when it has
            // none.
            case Request.Method.DEPRECATED_GET_OR_POST:
                builder.method(requestBody == null ? "GET" : "POST", requestBody);
                break;
            case Request.Method.POST:
                // OkHttp refuses POST, PUT and PATCH without a body, so an empty body with no
                // media type is sent in its place.
                builder.post(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.DELETE:
                builder.method("DELETE", requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body even when the request has one.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            default:
                // Any method code not matched above falls back to GET and drops the body.
                builder.get();
                break;
        }
        Response response = client.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        // Headers are copied one line at a time, so a repeated name such as Set-Cookie stays as
        // separate entries.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), headers);
        }
        // The body stream is handed over unread. contentLength is -1 when the length is unknown,
        // and the int cast passes that value through.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
