/*
 * Network error listener that shows the error code's message as a toast and shows nothing when
 * that message is null.
 */
package debug;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ErrorResponseHandler extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        String message;
        // The message is assigned inside the condition. Short-circuit order puts the patch check
        // first, then returns on a null message.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 22117, new Class[]{NetException.class}, Void.TYPE).isSupported || (message = netException.getErrorCode().message) == null) {
            return;
        }
        ToastUtil.showToast(message);
    }
}
