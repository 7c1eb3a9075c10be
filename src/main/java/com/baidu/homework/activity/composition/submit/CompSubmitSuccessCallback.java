/*
 * Closes the preview screen once a new composition is accepted. It shows a toast, sets RESULT_OK
 * so the launching activity gets a result, and finishes the activity.
 */
package com.baidu.homework.activity.composition.submit;

import android.app.Activity;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compsubmissionclient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CompSubmitSuccessCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the preview activity that sent the request, and it is finished on success.
     */
    public final ZuoWenSubmitPreviewActivity activity;

    public CompSubmitSuccessCallback(ZuoWenSubmitPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1595, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second patch hook, keyed on the response cast to Compsubmissionclient. The cast throws
        // ClassCastException if the response has any other type.
        if (PatchProxy.proxy(new Object[]{(Compsubmissionclient) response
        }, this, changeQuickRedirect, false, 1594, new Class[]{
                Compsubmissionclient.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("提交成功");
        // The result code has to be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
