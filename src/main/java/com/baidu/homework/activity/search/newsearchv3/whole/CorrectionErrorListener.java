/*
 * Handles a failed correction upload for NewV2SearchCorrectionLoadingActivity. It logs the
 * failure, then reports it to the activity either at once or, for error code 822001, five seconds
 * later through a DispatchTask of type 0 posted on the activity's main handler.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CorrectionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2SearchCorrectionLoadingActivity activity;

    public CorrectionErrorListener(NewV2SearchCorrectionLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // When PatchProxy reports this call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 8963, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.logPhotoUploadResult(1, 1, netException);
        NewV2SearchCorrectionLoadingActivity newV2SearchCorrectionLoadingActivity = this.activity;
        // The null checks send a missing exception or error code to the immediate error path
        // instead of throwing.
        if (netException != null && netException.getErrorCode() != null && netException.getErrorCode().code == 822001) {
            // The DispatchTask carries this listener and the exception, so the delayed call
            // reaches the same activity with the same error.
            newV2SearchCorrectionLoadingActivity.mainHandler.postDelayed(new DispatchTask(0, this, netException), 5000L);
        } else {
            NewV2SearchCorrectionLoadingActivity.onRequestError(newV2SearchCorrectionLoadingActivity, netException);
        }
    }
}
