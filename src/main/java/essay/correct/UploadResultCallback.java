/*
 * Handles the response of an upload request by logging a success event, notifying the optional
 * UploadCallback, and then opening the next screen. A positive type sends the activity, type,
 * picture list and returned file list to EssayCorrectLauncher's correct page. Any other type sends
 * the file list and index to CorrectNavigator's result page instead.
 */
package essay.correct;

import android.app.Activity;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.api.UploadCallback;
import com.syronix.lib_correct.entity.Upload;

import java.util.ArrayList;
import java.util.List;

import app.image4.CorrectNavigator;
import app.image4.EventLogger;

public final class UploadResultCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final ArrayList pictures;
    public final Activity activity;
    public final int type;
    public final UploadCallback callback;

    public UploadResultCallback(UploadCallback callback, int type, Activity activity, ArrayList pictures, int index) {
        this.callback = callback;
        this.type = type;
        this.activity = activity;
        this.pictures = pictures;
        this.index = index;
    }

    @Override
    public final void onResponse(Object upload) {
        // Each method first offers the call to Robust's PatchProxy; when a patch reports that it
        // handled the call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{upload}, this, changeQuickRedirect, false, 39498, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response object is cast directly to Upload, so a non-null response of any other type
        // throws ClassCastException here.
        onFinish((Upload) upload);
    }

    private final void onFinish(Upload upload) {
        if (PatchProxy.proxy(new Object[]{upload}, this, changeQuickRedirect, false, 39497, new Class[]{Upload.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logging and the success callback both run before either page is opened; a null callback
        // is simply skipped.
        EventLogger.logEvent("GGJ_055", "GSquerytype", "4", "status", "1");
        UploadCallback uploadCallback = this.callback;
        if (uploadCallback != null) {
            uploadCallback.onSuccess();
        }
        // Example: type 2 opens the correct page with the pictures, while type 0 or a negative
        // type falls through to the result page with the index.
        if (this.type > 0) {
            EssayCorrectLauncher essayCorrectLauncher = EssayCorrectLauncher.INSTANCE;
            Activity activity = this.activity;
            int i = this.type;
            ArrayList arrayList = this.pictures;
            // A null response gives a null file list rather than an exception; the empty string
            // and the two flags are passed on unchanged.
            List list = upload != null ? upload.files : null;
            essayCorrectLauncher.launchCorrectPage(activity, i, arrayList, list, "", false, true);
            return;
        }
        CorrectNavigator correctNavigator = CorrectNavigator.INSTANCE;
        Activity activity2 = this.activity;
        List list2 = upload != null ? upload.files : null;
        int i2 = this.index;
        correctNavigator.openCorrectResult(activity2, list2, i2);
    }
}
