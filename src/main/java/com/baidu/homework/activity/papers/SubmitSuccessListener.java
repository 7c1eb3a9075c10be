/*
 * Handles a successful paper-result submission. It dismisses the waiting dialog, stores the
 * returned result URL on the PaperSubmitHandler and asks that handler to launch the result screen
 * for the activity.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchPracSubmit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperSubmitHandler submitter;
    public final PaperDetailActivity activity;

    public SubmitSuccessListener(PaperSubmitHandler submitter, PaperDetailActivity activity) {
        this.submitter = submitter;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5609, new Class[]{Object.class}, Void.TYPE).isSupported) return;

        SearchPracSubmit data = (SearchPracSubmit)response;
        // A second redirect checks the typed response. If either redirect reports isSupported, the
        // rest is skipped, including dismissing the waiting dialog.
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5608, new Class[]{SearchPracSubmit.class}, Void.TYPE).isSupported) return;

        BaseActivity act = this.activity;
        act.getDialogUtil().dismissWaitingDialog();
        // A null response still dismisses the dialog, but no URL is set and nothing is launched.
        if (data == null) return;
        String url = data.resultUrl;
        this.submitter.resultUrl = url;
        this.submitter.launchDralaTor(act);
    }
}
