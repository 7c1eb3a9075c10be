package com.dradenor.net.v2;

import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

/**
 * The outcome of a call: the raw reply, and either the converted body (2xx) or the error body.
 */
public final class Response<T> {
    private final okhttp3.Response rawResponse;
    @Nullable
    private final T body;
    @Nullable
    private final ResponseBody errorBody;

    private Response(okhttp3.Response rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(@Nullable T body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, null, body);
    }

    public okhttp3.Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    /** True when there is no converted body, as after a 204 or a failed reply. */
    public boolean noContent() {
        return body == null;
    }

    @Nullable
    public T body() {
        return body;
    }

    @Nullable
    public ResponseBody errorBody() {
        return errorBody;
    }
}
