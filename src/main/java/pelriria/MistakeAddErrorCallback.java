/*
 * Handles a failed request to add mistakes from the item selection screen. It shows a toast chosen
 * by the error code and dismisses the activity's progress dialog.
 */
package pelriria;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.record.errors.PelriRiaItemSelectActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class MistakeAddErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PelriRiaItemSelectActivity activity;

    public MistakeAddErrorCallback(PelriRiaItemSelectActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 31338, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an error code no toast is shown, but the dialog is still dismissed so the screen
        // is not left blocked.
        if (exception == null || exception.getErrorCode() == null) {
            this.activity.progressDialog.dismissDialog();
            return;
        }
        int code = exception.getErrorCode().code;
        // Two codes get fixed texts; every other code shows the message carried in the error code.
        if (code == 4000004) {
            ToastUtil.showToast("一次只能添加200道错题哦\uff5e");
        } else if (code == 5000008) {
            ToastUtil.showToast("错题数量达到上限啦");
        } else {
            ToastUtil.showToast(exception.getErrorCode().message);
        }
        // Reached after each toast, so the dialog closes on all non-patched paths.
        this.activity.progressDialog.dismissDialog();
    }
}
