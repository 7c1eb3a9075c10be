package com.baidu.homework.http;

/**
 * The http client a network config hands the request layer (DefaultNetConfig.createHttpClient);
 * ApiUrlConfig's is ProcessUtils, which sends through the app's OkHttp client.
 */
public interface HttpClient {
}
