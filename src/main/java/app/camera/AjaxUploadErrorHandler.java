/*
 * Handles a failed Ajaxuploadpic upload: it shows the error code's message as a toast on the
 * activity, reports null to the callback, and for chat photos logs the error code as a statistics
 * event.
 */
package app.camera;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class AjaxUploadErrorHandler extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ResultCallback callback;
    public final PhotoId photoId;

    public AjaxUploadErrorHandler(Activity activity, ResultCallback callback, PhotoId photoId) {
        this.activity = activity;
        this.callback = callback;
        this.photoId = photoId;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18981, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            String message = error.getErrorCode().message;
            ToastUtil.showToast(this.activity, 0, message);
            // Null tells the caller the upload failed; it is sent before the statistics call, so
            // the caller is told even if logging throws.
            this.callback.callback(null);
            if(this.photoId == PhotoId.CHAT) {
                // The error code object becomes text through string concatenation, so its
                // toString() value is what gets logged.
                StatisticsLogger.logEvent("PICTURE_CHAT_PICTURE_ERROR", "" + error.getErrorCode());
            }
        }

    }
}
