/*
 * Handles a failed add-to-collection request by showing a failure toast and then reporting false
 * to the optional ResultCallback.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class AddCollectionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BookCollectionUtil.ResultCallback callback;

    public AddCollectionErrorListener(BookCollectionUtil.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        // When the PatchProxy hook reports isSupported, the patched body has already run, so
        // neither the toast nor the callback fires here.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10297, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("加入收藏失败");
        BookCollectionUtil.ResultCallback resultCallback = this.callback;
        // A null callback is allowed; the user then sees only the toast and no caller learns of
        // the failure.
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
    }
}
