/*
 * Handles a failed cancel-collection request by showing a failure toast when enabled and then
 * reporting false to the ResultCallback.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CancelCollectionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set at construction; when false, the failure is silent to the user and only the callback
     * learns of it.
     */
    public final boolean showToast;
    public final BookCollectionUtil.ResultCallback callback;

    public CancelCollectionErrorListener(boolean z, BookCollectionUtil.ResultCallback resultCallback) {
        this.showToast = z;
        this.callback = resultCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10300, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.showToast) {
            ToastUtil.showToast("取消收藏失败");
        }
        // There is no null check here, so the callback must be non-null or this throws
        // NullPointerException.
        this.callback.onResult(false);
    }
}
