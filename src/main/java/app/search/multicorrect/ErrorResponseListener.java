/*
 * When a network request fails, shows a toast and still answers the waiting DispatchCallback, so
 * the caller gets a reply on failure as well as on success.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.web.actions.DispatchCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ErrorResponseListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DispatchCallback callback;

    public ErrorResponseListener(DispatchCallback dispatchCallback) {
        this.callback = dispatchCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 8032, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast("");
            // The callback runs after the toast, with a fixed string and not with any detail taken
            // from netException.
            this.callback.callback("");
        }
    }
}
