/*
 * Success callback for a single resource upload: it turns the server response into the uploaded
 * url for a suspended coroutine and logs the outcome. A non-null response resumes the continuation
 * with its url. A null response resumes it with an IllegalArgumentException. A cancelled
 * continuation is left untouched and nothing is logged.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationContentUpload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

public final class UploadResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CancellableContinuation<String> callback;
    public final UgcContentUploadUtils.ResourceBean resourceBean;

    public UploadResponseListener(CancellableContinuation<String> cancellableContinuation, UgcContentUploadUtils.ResourceBean resourceBean) {
        this.callback = cancellableContinuation;
        this.resourceBean = resourceBean;
    }

    @Override
    public final void onResponse(Object obj) {
        Object[] args = {obj};
        ChangeQuickRedirect redirect = UploadResponseListener.changeQuickRedirect;
        Class[] paramTypes = {Object.class};
        Class<Void> returnType = void.class;
        // Two patch hooks are checked in turn, the outer one for the untyped override and the
        // inner one for the typed handler; if either is patched, this body does nothing.
        if (!PatchProxy.proxy(args, this, redirect, false, 4472, paramTypes, returnType).isSupported) {
            UgcstationContentUpload ugcstationContentUpload = (UgcstationContentUpload) obj;
            if (!PatchProxy.proxy(new Object[]{ugcstationContentUpload}, this, UploadResponseListener.changeQuickRedirect, false, 4471,
                    new Class[]{UgcstationContentUpload.class}, returnType).isSupported) {
                CancellableContinuation<String> callback = this.callback;
                if (!callback.isCancelled()) {
                    UgcContentUploadUtils.ResourceBean resourceBean = this.resourceBean;
                    if (ugcstationContentUpload != null) {
                        // Both outcomes log event F5D_048 with these fields: the user id; form "1"
                        // for resource type 2 and "2" for any other type; status "1" on success or
                        // "2" for a null response; and the size from getSizeM.
                        StatisticsLogger.logEvent("F5D_048", 100, "uid", "" + LoginManager.getInstance().getUid(), "form", resourceBean.getResourceType() == 2 ? "1" : "2",
                                "status", "1", "filesize", "" + resourceBean.getSizeM());
                        // A plain value passed to resumeWith counts as a successful Kotlin Result,
                        // so the suspended call returns the url string.
                        callback.resumeWith(ugcstationContentUpload.url);
                        return;
                    }
                    StatisticsLogger.logEvent("F5D_048", 100, "uid", "" + LoginManager.getInstance().getUid(), "form", resourceBean.getResourceType() == 2 ? "1" : "2",
                            "status", "2", "filesize", "" + resourceBean.getSizeM());
                    // createFailure wraps the exception, so the suspended call throws it when
                    // resumed.
                    callback.resumeWith(ResultKt.createFailure(new IllegalArgumentException("response == null")));
                    return;
                }
            }
        }
    }
}
