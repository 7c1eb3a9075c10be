/*
 * Closes the preview screen once a resubmitted composition is accepted. It shows a toast, sets
 * RESULT_OK for the launching activity and finishes.
 */
package com.baidu.homework.activity.composition.submit;

import android.app.Activity;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Returnsubmitclient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ReturnSubmitSuccessCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitPreviewActivity activity;

    public ReturnSubmitSuccessCallback(ZuoWenSubmitPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // Both patch hooks must decline before the default body runs. The second hook casts the
        // response to Returnsubmitclient, which throws ClassCastException for any other response
        // type.
        if (!(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1592, new Class[]{Object.class}, Void.TYPE).isSupported) && !PatchProxy.proxy(new Object[]{(Returnsubmitclient) response}, this, changeQuickRedirect, false, 1591, new Class[]{Returnsubmitclient.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast("提交成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
