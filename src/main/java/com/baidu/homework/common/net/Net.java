package com.baidu.homework.common.net;

/**
 * Another name that part of the code uses for NetRequest: its requests and listeners are
 * NetRequest's. The listener types are declared again here so that Kotlin callers can name them
 * through this class.
 */
public class Net extends NetRequest {

    public static abstract class ResponseListener<T> extends NetRequest.ResponseListener<T> {
    }

    public static abstract class SuccessListener<T> extends NetRequest.ResponseListener<T> {
    }

    public static abstract class NetResponseListener<T> extends NetRequest.ResponseListener<T> {
    }

    public static abstract class ErrorListener extends NetRequest.ErrorListener {
    }

    public static abstract class NetErrorListener extends NetRequest.ErrorListener {
    }
}
