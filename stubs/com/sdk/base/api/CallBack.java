// Stand-in for a carrier one-key login SDK (com.sdk.base / com.sdk.mobile, not served by any registry): told the
// outcome of a request.
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int code, String msg, int status, T data, String seq);

    void onFailed(int code, int status, String msg, String seq);
}
