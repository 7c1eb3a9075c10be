/*
 * Error listener for the verification code request. On failure it hides the code view, leaves the
 * refresh hint as the only visible text among the three hint views, and shows an error toast from
 * a string resource.
 */
package app.activity.actions;

import android.view.View;
import com.baidu.homework.activity.common.VcodeActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class VcodeErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VcodeActivity activity;

    public VcodeErrorCallback(VcodeActivity vcodeActivity) {
        this.activity = vcodeActivity;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 557, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            VcodeActivity vcodeActivity = this.activity;
            // errorText and normalText are hidden in the same step, so neither can appear beside
            // the refresh hint after a failed request.
            vcodeActivity.setVcodeVisible(false);
            vcodeActivity.refreshHintText.setVisibility(View.VISIBLE);
            vcodeActivity.errorText.setVisibility(View.GONE);
            vcodeActivity.normalText.setVisibility(View.GONE);
            ToastUtil.showToast(vcodeActivity, 2131821096);
        }
    }
}
