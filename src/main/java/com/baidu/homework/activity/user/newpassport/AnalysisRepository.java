/*
 * Handles a failed send-code request started by BindAccountModeFragment. It first re-enables the
 * phone field that the fragment disabled before sending. It then shows a toast chosen by the
 * server's error code.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AnalysisRepository extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindAccountModeFragment fragment;

    public AnalysisRepository(BindAccountModeFragment bindAccountModeFragment) {
        this.fragment = bindAccountModeFragment;
    }

    public final void onErrorResponse(NetException netException) {
        // If an installed patch handles this call, isSupported is true and the whole body below is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11801, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.fragment.phoneInput.setEnabled(true);
            // No toast appears when the fragment is detached or the error has no code object, but
            // the phone field is still re-enabled above.
            if (this.fragment.getActivity() != null && netException.getErrorCode() != null) {
                if (netException.getErrorCode().code == 900000) {
                    ToastUtil.showToast(this.fragment.getActivity(), 0, "只能绑定已在作业帮app注册过的手机号");
                } else if (netException.getErrorCode().code == 900001) {
                    ToastUtil.showToast(this.fragment.getActivity(), 0, "验证码发送过于频繁，请稍后再试");
                } else if (netException.getErrorCode().code == 900002) {
                    ToastUtil.showToast(this.fragment.getActivity(), 0, "该账号已被绑定过，不能重复绑定哦~");
                } else {
                    // Any other code falls back to the message text that the server sent.
                    ToastUtil.showToast(this.fragment.getActivity(), 0, netException.getErrorCode().message);
                }
            }
        }
    }
}
