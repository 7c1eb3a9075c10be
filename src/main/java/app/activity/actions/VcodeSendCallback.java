/*
 * Handles the verification code response. When the response carries a code string, it downloads
 * the code from the prefix joined with that string, and the success and error callbacks both keep
 * a reference to this listener. An empty string instead puts the view into the refresh hint state
 * and shows an error toast. The typed hook runs only after the untyped one declines the call.
 */
package app.activity.actions;

import android.text.TextUtils;

import android.view.View;
import com.baidu.homework.activity.common.VcodeActivity;
import com.baidu.homework.activity.common.VcodeResponseCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.GetVcode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class VcodeSendCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VcodeActivity activity;

    public VcodeSendCallback(VcodeActivity vcodeActivity) {
        this.activity = vcodeActivity;
    }

    @Override
    public void onResponse(Object response) {
        // Patch hooks for both the untyped and the typed entry point
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 553, new Class[]{Object.class}, Void.TYPE).isSupported) {
            GetVcode getVcode = (GetVcode) response;
            VcodeActivity vcodeActivity = this.activity;
            // A null response is ignored and leaves the view as it was.
            if (!PatchProxy.proxy(new Object[]{getVcode}, this, changeQuickRedirect, false, 552, new Class[]{GetVcode.class}, Void.TYPE).isSupported && getVcode != null) {
                try {
                    // The code string is stored on the activity before the emptiness check, so
                    // even an empty value replaces the previous code.
                    vcodeActivity.vcodeString = getVcode.vcodeStr;
                    String str = getVcode.vcodePrefix;
                    if (!TextUtils.isEmpty(vcodeActivity.vcodeString)) {
                        // The download path is prefix plus code; for example, prefix "p/" with
                        // code "ab" gives "p/ab", and a null prefix would turn into the text
                        // "null" through concatenation.
                        NetRequest.downloadFile(vcodeActivity, str + vcodeActivity.vcodeString, new VcodeResponseCallback(this), new VcodeSendErrorCallback(this));
                    } else {
                        vcodeActivity.vcodeContainer.setVisibility(View.GONE);
                        ToastUtil.showToast(vcodeActivity, 2131821096);
                        vcodeActivity.setVcodeVisible(false);
                        vcodeActivity.refreshHintText.setVisibility(View.VISIBLE);
                        vcodeActivity.errorText.setVisibility(View.GONE);
                        vcodeActivity.normalText.setVisibility(View.GONE);
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
