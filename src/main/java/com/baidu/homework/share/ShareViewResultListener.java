/*
 * Receives the result of preparing share data for a view-based share and routes it back into
 * ShareUtils_Impl through the request object. Success records the returned params under the
 * reported index and then shares with the stored view and option. Failure records the request's
 * original params under the stored channel index, dismisses the dialog and shows a failure toast.
 */
package com.baidu.homework.share;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.webshare.ToastUtils2;

public final class ShareViewResultListener implements ShareUtils.ShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareViewRequest request;
    public final View view;
    public final int viewOption;
    public final int channelIndex;

    public ShareViewResultListener(ShareViewRequest request, View view, int viewOption, int channelIndex) {
        this.request = request;
        this.view = view;
        this.viewOption = viewOption;
        this.channelIndex = channelIndex;
    }

    @Override
    public final void onSuccess(ShareUtils.ShareData shareParams, int i) {
        ShareUtils_Impl impl = this.request.shareUtils;
        if (PatchProxy.proxy(new Object[]{shareParams, Integer.valueOf(i)}, this, changeQuickRedirect, false, 25189, new Class[]{ShareUtils.ShareData.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recording comes before shareWithView, so the params are stored even if the share call
        // throws.
        ShareUtils_Impl.recordShareParams(impl, i, this.request.shareConfig, shareParams);
        ShareUtils_Impl.shareWithView(impl, shareParams, i, this.view, this.viewOption);
    }

    @Override
    public final void onError() {
        ShareUtils_Impl impl = this.request.shareUtils;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The success path uses the index passed in, but this path has none. It therefore uses the
        // channelIndex given at construction, together with the params the request started with.
        ShareUtils_Impl.recordShareParams(impl, this.channelIndex, this.request.shareConfig, this.request.shareParams);
        impl.dismissViewDialog();
        // The toast is shown after the dialog is dismissed, using the request's activity as
        // context.
        ToastUtils2.showToast(this.request.activity, "分享失败");
    }
}
