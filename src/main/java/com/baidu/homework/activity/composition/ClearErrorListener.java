/*
 * Error callback for the request that clears the fragment's collected list. On a network failure
 * it shows a failure toast on the fragment's activity and leaves the list unchanged.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ClearErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionMaterialFragment fragment;

    public ClearErrorListener(CompositionMaterialFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onErrorResponse(NetException paramNetException) {
        // When PatchProxy reports that a patch handled this call, the toast is skipped.
        if (!PatchProxy.proxy(new Object[]{paramNetException}, this, changeQuickRedirect, false, 886, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(this.fragment.getActivity(), 0, "清空失败");
        }
    }
}
