/*
 * Turns a failed network request into a toast and a callback. It uses the server's error message
 * when one is present and a fixed busy-system text otherwise, shows that text, and passes it to
 * the callback with code 0. SubmitResponseListener uses code 1 on success.
 */
package lorbenix;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

import ui.ToastUtil;

public final class ErrorResponseListener extends NetRequest.ErrorListener {

    public final DismissDialogCallback callback;

    public ErrorResponseListener(DismissDialogCallback callback) {
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final void onErrorResponse(@Nullable NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 14531, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        
        final ErrorCode errorCode = (exception != null ? exception.getErrorCode() : null);
        final String message1 = (errorCode != null ? errorCode.message : null);
        final String message;
        // A null exception, a null error code or an empty message all fall through to the fallback
        // text, so the toast is never blank.
        if (!StringUtil.isEmpty(message1)) {
            final ErrorCode currentErrorCode = (exception != null ? exception.getErrorCode() : null);
            message = (currentErrorCode != null && currentErrorCode.message != null ? currentErrorCode.message : "");
        } else {
            message = "系统繁忙，请稍后再试";
        }
        ToastUtil.showToast(message);

        this.callback.invoke(0, message);
    }

}
