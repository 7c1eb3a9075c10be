package com.dradenor.net.v2;

import java.io.IOException;

import okhttp3.Request;

/**
 * One request that is sent once, either now (execute) or in the background (enqueue).
 */
public interface Call<T> {

    Request request();

    void enqueue(Callback<T> callback);

    Response<T> execute() throws IOException;

    void cancel();

    boolean isCanceled();

    boolean isExecuted();
}
