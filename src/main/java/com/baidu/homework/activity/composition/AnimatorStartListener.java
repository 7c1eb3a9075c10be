/*
 * Error callback for a network request made from the composition detail screen. On failure it
 * shows a fixed Chinese toast on the stored activity. PatchProxy.proxy lets an installed Robust
 * patch replace the body, and when its result isSupported the original code is skipped.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AnimatorStartListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionDetailActivity activity;

    public AnimatorStartListener(CompositionDetailActivity compositionDetailActivity) {
        this.activity = compositionDetailActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        // The toast appears only when no patch handles this call.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 777, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(this.activity, 0, "取消收藏失败");
        }
    }
}
