package com.dradenor.net.v2;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Turns the body of a successful reply into the value a call delivers. skipClose() is true when
 * the value keeps reading from the body, so the call must leave the body open.
 */
public interface ResponseConverter<T> {

    boolean canHandleResponse(ResponseBody response);

    boolean skipClose();

    @NonNull
    T convert(ResponseBody responseBody) throws IOException;
}
