package com.tencent.tendinsv.listener;

/**
 * Told the outcome of a phone info (masked number) request.
 */
public interface GetPhoneInfoCallbacks {
    void getPhoneInfoFailed(int resultCode, int innerCode, String result, String processName, int processType,
                            String extra, long systemTime, long reqTime, long beginTime);

    void getPhoneInfoSuccessed(int resultCode, int innerCode, String result, String processName, int processType,
                               long systemTime, long reqTime, long beginTime);
}
