/*
 * Handles a failed network request by logging the upload result, then passes the error to the
 * stored response action together with a numeric first argument chosen from the error code. The
 * action must be non-null, or onErrorResponse throws NullPointerException.
 */
package app.util;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectLoadingResponseAction;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 该类是错误监听
 */
public final class ErrorCallbackListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CorrectLoadingResponseAction callback;

    public ErrorCallbackListener(CorrectLoadingResponseAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(NetException error) {

        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7746, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }

        SearchLogger.logPhotoUploadResult(1, 5, error);

        CorrectLoadingResponseAction responseAction = this.callback;

        // Only code 822001 gives 5000. A null error or a null error code falls through to 0.
        if (error != null && error.getErrorCode() != null && error.getErrorCode().code == 822001) {
            responseAction.invoke(5000L, error);
        } else {
            responseAction.invoke(0L, error);
        }
    }
}
