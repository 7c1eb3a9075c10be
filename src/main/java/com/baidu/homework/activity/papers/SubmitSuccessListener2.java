/*
 * Handles a successful practice submit. It copies the result URL onto PaperSubmitHandler2 and maps
 * the server's buttonType to the handler's resultButtonType. It then closes the waiting dialog and
 * calls launchDralaTor to open the result page.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PointpracSubmit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitSuccessListener2 extends NetRequest.ResponseListener {

    public final PaperSubmitHandler2 submitHandler;
    public final PaperDetailActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubmitSuccessListener2(PaperSubmitHandler2 submitHandler, PaperDetailActivity activity) {
        this.submitHandler = submitHandler;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5649, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PointpracSubmit response = (PointpracSubmit) o;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5648, new Class[]{PointpracSubmit.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null response closes the waiting dialog and opens no result page.
        if (response == null) {
            this.activity.getDialogUtil_2().dismissWaitingDialog();
            return;
        }
        // This static flag on KnowledgeNewFragment is set before the result page opens.
        KnowledgeNewFragment.isForeground = true;
        if (response.resultUrl.startsWith("http")) {
            submitHandler.resultUrl = response.resultUrl;
        } else {
            submitHandler.resultUrl = response.resultUrl;
        }

        // Without a point list, server type 2 becomes 3 and any other value passes through, so 2
        // gives 3 and 1 gives 1.
        if (submitHandler.pointIds == null) {
            if (response.buttonType == 2) {
                submitHandler.resultButtonType = 3;
            } else {
                submitHandler.resultButtonType = response.buttonType;
            }
        } else {
            // With a point list, type 2 on the last point becomes 4, while earlier points and
            // other types pass the server value through. For example, with three points,
            // pointIndex 2 and type 2 give 4, and pointIndex 1 gives 2.
            if (submitHandler.pointIndex == (submitHandler.pointIds.length - 1)
                    && response.buttonType == 2) {
                // 最后一个知识点的练习结果页，直传4
                submitHandler.resultButtonType = 4;
            } else {
                submitHandler.resultButtonType = response.buttonType;
            }
        }

        PaperDetailActivity activity = this.activity;
        activity.getDialogUtil_2().dismissWaitingDialog();
        // resultUrl and resultButtonType must already be set here, since startDralaTor reads both
        // when it builds the result intent.
        submitHandler.launchDralaTor(activity);
    }
}
