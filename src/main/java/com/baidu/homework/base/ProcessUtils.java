package com.baidu.homework.base;

import com.baidu.homework.http.HttpClient;

import okhttp3.OkHttpClient;

/**
 * The request layer's http client, sending through the app's OkHttp client (ApiUrlConfig builds
 * it with the user-agent and device-ticket headers).
 */
public final class ProcessUtils implements HttpClient {
    public final OkHttpClient client;

    public ProcessUtils(OkHttpClient client) {
        this.client = client;
    }
}
