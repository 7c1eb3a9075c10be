/*
 * Error side of the image upload started in PictureUploadTask: it closes the publisher's waiting
 * dialog and does nothing else.
 */
package vip.ask.ui;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadErrorResponseListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPublisher publisher;

    public UploadErrorResponseListener(VipQuestionPublisher publisher) {
        this.publisher = publisher;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12850, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // No toast and no submit: the question is not sent after a failed upload, and the
        // publisher fields set before the upload keep their values.
        this.publisher.presenter.dismissWaitingDialog();
    }
}
