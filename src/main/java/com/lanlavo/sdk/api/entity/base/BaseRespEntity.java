package com.lanlavo.sdk.api.entity.base;

/**
 * Reply of the open API: errNo (0 on success) and errstr from BaseHttpResult, and the payload in
 * data, parsed into the type argument of the request's callback.
 */
public class BaseRespEntity<T> extends BaseHttpResult {

    public T data;
}
