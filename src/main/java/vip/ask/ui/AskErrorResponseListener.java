/*
 * Reports a failed question request by toasting the message carried in the exception's error code;
 * it is the error side of the request made in VipQuestionPublisher.submitQuestion.
 */
package vip.ask.ui;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AskErrorResponseListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12847, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is not touched here; submitQuestion dismisses it right after issuing
        // the request.
        ToastUtil.showToast(netException.getErrorCode().message);
    }
}
