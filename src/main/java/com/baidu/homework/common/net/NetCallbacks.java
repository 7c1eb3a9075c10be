package com.baidu.homework.common.net;

/** NetRequest's listeners under the names part of the code gives them. */
public final class NetCallbacks {

    private NetCallbacks() {
    }

    /** Receives the reply as an Object and casts it itself. */
    public static abstract class NetSuccessCallback extends NetRequest.ResponseListener<Object> {
    }

    public static abstract class ErrorCallback extends NetRequest.ErrorListener {
    }
}
