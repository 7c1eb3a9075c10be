/*
 * Network error listener for the complaint submission. On failure it closes the activity's waiting
 * dialog and shows a toast built from a string resource, and it leaves the activity open, unlike
 * the success listener, which finishes it.
 */
package app.activity.actions;

import com.baidu.homework.activity.common.ComplaintActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ComplaintErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ComplaintActivity activity;

    public ComplaintErrorCallback(ComplaintActivity complaintActivity) {
        this.activity = complaintActivity;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        // The body runs only when no Robust patch claims this call; a patched call reports
        // isSupported and skips it.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 486, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ComplaintActivity complaintActivity = this.activity;
            complaintActivity.loadingHelper.dismissWaitingDialog();
            ToastUtil.showToast(complaintActivity.getString(2131822353));
        }
    }
}
