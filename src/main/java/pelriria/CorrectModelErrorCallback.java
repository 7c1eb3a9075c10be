/*
 * Reports a failed correction request to the loading activity, passing the error code as an
 * Integer, or null when the exception or its error code is missing.
 */
package pelriria;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.record.errors.PelriRiaLoadingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class CorrectModelErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PelriRiaLoadingActivity activity;

    public CorrectModelErrorCallback(PelriRiaLoadingActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(@Nullable NetException exception) {
        // When the patch proxy handles the call, the activity is not notified here.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 31363, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Boxing the code lets null stand for "no code available" instead of a made-up number.
        PelriRiaLoadingActivity.recognizeFailedWithCode(this.activity, (exception == null || exception.getErrorCode() == null) ? null : Integer.valueOf(exception.getErrorCode().code));
    }
}
