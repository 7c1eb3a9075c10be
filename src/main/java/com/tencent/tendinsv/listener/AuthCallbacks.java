/*
 * Receives the outcome of a pre-login request. The failure and success methods take the same
 * parameters except that both carry the result codes, a result text, process fields, an extra
 * string and three timestamps.
 */
package com.tencent.tendinsv.listener;

/**
 * Told the outcome of a pre-login (number verification) request.
 */
public interface AuthCallbacks {
    void authFailed(int resultCode, int innerCode, String result, String processName, int processType, String extra,
                    long systemTime, long reqTime, long beginTime);

    void authSuccessed(int resultCode, int innerCode, String result, String processName, int processType, String extra,
                       long systemTime, long reqTime, long beginTime);
}
