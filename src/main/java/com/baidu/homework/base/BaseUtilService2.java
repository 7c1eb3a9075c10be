/*
 * Declares signatures only, with no state or default bodies, for the service a request layer calls
 * into: enqueueing requests with an error code, parameter encryption, decryption and signing,
 * headers, host, session store, cache keys and timing logs by type and host. Behaviour rests
 * entirely with implementing classes, such as concrete subclasses of AnalysisRepository.
 */
package com.baidu.homework.base;

import app.network2.BaseRequest;
import net.fetch.ProxySslHttpStack;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface BaseUtilService2 {
    void enqueue(BaseRequest request, ErrorCode errorCode);

    Object transformObject(Object object);

    ProxySslHttpStack getSessionStore();

    void setSignKey(String signKey);

    String encryptParam(String param);

    Map<String, String> getHeaders();

    String getSignFromBaseUtil(List<String> paramValues);

    void appendParams(InputBase inputBase, ArrayList<String> exceptKeys, StringBuilder builder);

    void fillList(Type cls, LinkedList list);

    void logEvent(int type, long startTime, long endTime, String host);

    String getHost();

    String getCacheKey(com.android.volley.AppRequest requestResult, String endPoint);

    com.android.volley.toolbox.AppHurlStack.AppUrlRewriter getCacheProvider();

    <T> T identity(T event);

    String decrypt(String param);

    boolean isBaseUtilInitSuccess();

    void send(InputBase inputBase, BaseRequest<?> request);
}
