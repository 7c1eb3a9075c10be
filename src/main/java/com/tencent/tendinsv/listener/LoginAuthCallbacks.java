/*
 * Receives the outcome of a login token request. A failure carries a message, a detail and the
 * operator, and a success carries the token and a detail. Both carry a wall-clock time and two
 * start marks that the implementation here subtracts from SystemClock.uptimeMillis.
 */
package com.tencent.tendinsv.listener;

/**
 * Told the outcome of a login token request.
 */
public interface LoginAuthCallbacks {
    void getTokenFailed(int resultCode, int innerCode, String message, String detail, String operator,
                        long systemTime, long reqTime, long beginTime);

    void getTokenSuccessed(int resultCode, int innerCode, String token, String detail,
                           long systemTime, long reqTime, long beginTime);
}
