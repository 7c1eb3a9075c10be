/*
 * Reports a completed submit request. It shows the server's message as a toast and hands that
 * message to the callback with code 1, the counterpart of the 0 sent by ErrorResponseListener.
 */
package lorbenix;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Submit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

import ui.ToastUtil;

public final class SubmitResponseListener extends NetRequest.ResponseListener<Submit> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final DismissDialogCallback callback;

    public SubmitResponseListener(DismissDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(@Nullable Submit submit) {
        if (PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 14529, new Class[]{Submit.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null response or null message becomes an empty string, so the toast and callback still
        // run.
        final String message = (submit != null && submit.message != null ? submit.message : "");

        ToastUtil.showToast(message);
        this.callback.invoke(1, message);
    }
}
