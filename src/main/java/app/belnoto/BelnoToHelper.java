/*
 * Uploads a picture file and delivers the outcome to a result callback. uploadImage starts a
 * multipart request whose success and error listeners route to notifySuccess and notifyError.
 * notifySuccess calls the callback at once with the response, while notifyError posts a
 * CallbackNotifyTask that later calls it with null. Each method first offers its call to
 * PatchProxy, and a supported result means a patch has handled the call and the body is skipped.
 */
package app.belnoto;

import android.app.Activity;

import com.android.volley.AppRequest;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.DisplayUtils;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

public final class BelnoToHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three values are read once, at class load, and TakePaperService supplies maxWidth and
     * maxSize. ImageCropUploadTask treats a value of zero or less as unset and falls back to
     * screenHeight for maxWidth and to 300 for maxSize.
     */
    public static final int maxSize;
    public static final int maxWidth;
    public static final int screenHeight;

    static {
        int widthPixels = DisplayUtils.getScreenMetrics().widthPixels;
        screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
        maxWidth = ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).getPaperType();
        maxSize = ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).getPaperSource();
    }

    public static void uploadImage(Activity activity, InputBase inputBase, File file, UploadResultCallback uploadResultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, inputBase, file, uploadResultCallback}, null, changeQuickRedirect, true, 32035, new Class[]{Activity.class, InputBase.class, File.class, ResultCallback.class}, AppRequest.class).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{activity, inputBase, file, uploadResultCallback}, null, changeQuickRedirect, true, 32028, new Class[]{Activity.class, InputBase.class, File.class, ResultCallback.class}, AppRequest.class).isSupported) {
            // The file goes out under the form field "image", and both listeners wrap the same
            // callback.
            NetRequest.upload(activity, inputBase, "image", file, new ImageUploadSuccessListener(uploadResultCallback), new ImageUploadErrorListener(uploadResultCallback));
        }
    }

    public static void notifyError(NetException netException, ResultCallback resultCallback) {
        if (!PatchProxy.proxy(new Object[]{netException, resultCallback}, null, changeQuickRedirect, true, 32036, new Class[]{NetException.class, ResultCallback.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{netException, resultCallback}, null, changeQuickRedirect, true, 32031, new Class[]{NetException.class, ResultCallback.class}, Void.TYPE).isSupported) {
            // The NetException is not passed on, so the callback gets null, the same value
            // notifySuccess passes for a null response. A null callback is tolerated here because
            // the task checks for it.
            TaskExecutor.post(new CallbackNotifyTask(resultCallback));
        }
    }

    public static void notifySuccess(ExampicuploadUpload exampicuploadUpload, ResultCallback resultCallback) {
        if (!PatchProxy.proxy(new Object[]{exampicuploadUpload, resultCallback}, null, changeQuickRedirect, true, 32037, new Class[]{ExampicuploadUpload.class, ResultCallback.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{exampicuploadUpload, resultCallback}, null, changeQuickRedirect, true, 32030, new Class[]{ExampicuploadUpload.class, ResultCallback.class}, Void.TYPE).isSupported) {
            // Both branches pass the response as it is, and the call runs on the caller's thread.
            // Unlike in notifyError, resultCallback must be non-null.
            if (exampicuploadUpload == null) {
                resultCallback.callback(null);
            } else {
                resultCallback.callback(exampicuploadUpload);
            }
        }
    }
}
