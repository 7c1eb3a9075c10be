/*
 * Response listener for a practice feedback request that shows a success toast when a response
 * arrives, unless a registered patch takes over the call first.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracticeFeedbackprac;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * 提交成功的回调Callback
 */
public final class PaperSubmitCallback extends NetRequest.ResponseListener<PracticeFeedbackprac> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(final PracticeFeedbackprac obj) {
        // Two patch checks run, one for each method signature, and the toast appears only when
        // neither of them handles the call.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5400, new Class[]{Object.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5399, new Class[]{PracticeFeedbackprac.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast("提交成功");
        }
    }
}
