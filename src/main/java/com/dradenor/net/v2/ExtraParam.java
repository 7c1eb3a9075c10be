package com.dradenor.net.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Attached to an OkHttp request as its tag: the interceptors ask it for the request to send
 * (transform), the extra headers and the cookies.
 */
public interface ExtraParam {

    @Nullable
    Map<String, String> getHeader();

    @NonNull
    Request transform(Request request);

    @NonNull
    List<String> getCookies();
}
