/*
 * Error listener for an upload whose result goes to a ResultCallback. Any NetException is routed
 * through BelnoToHelper.notifyError, so the callback later receives null from a posted
 * CallbackNotifyTask rather than the exception.
 */
package app.belnoto;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearMarkUploadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback listener;

    public ClearMarkUploadErrorListener(ResultCallback clearMarkViewCallback) {
        this.listener = clearMarkViewCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 32049, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // Nothing is called on the listener here, and the method returns once the task is
            // posted.
            BelnoToHelper.notifyError(netException, this.listener);
        }
    }
}
