/*
 * Adapts a low-level Callback to a NetCallback, so consumers see a single error type. A throwable
 * is turned into a NetException by the shared error handler. A response that is flagged as empty,
 * or is not successful, is reported as a NetException with LOCAL_ERROR_B and the response message.
 * Only a successful response with content reaches the wrapped onResponse.
 */
package com.dradenor.net.v2;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.v2.error.HWCommonErrorHandler;

import java.io.IOException;

public class CallbackWrapper<T> implements Callback<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final NetCallback<T> callback;
    protected final HWCommonErrorHandler errorHandler;

    public CallbackWrapper(NetCallback<T> callback, HWCommonErrorHandler errorHandler) {
        this.callback = callback;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 46334, new Class[]{Call.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // How the throwable maps to an error code is left entirely to the handler; the result is
        // passed on without further checks.
        NetException e = errorHandler.convertNetError(t);
        callback.onErrorResponse(call, e);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) throws IOException {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 46333, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is checked before success, so a response flagged as having no content takes the
        // error path even when its status is successful.
        if (response.noContent()) {
            callback.onErrorResponse(call, new NetException(ErrorCode.LOCAL_ERROR_B, response.message()));
            return;
        }
        if (response.isSuccessful()) {
            callback.onResponse(call, response);
            return;
        }
        callback.onErrorResponse(call, new NetException(ErrorCode.LOCAL_ERROR_B, response.message()));
    }
}
