/*
 * Copies an image file into the device gallery and reports the outcome to a hybrid-page callback.
 * work() saves the file through GalleryHelper and, when that yields a Uri, broadcasts a media-scan
 * request for it, returning true or false. post() casts its argument to Boolean, sends a JSON
 * object with "success" set to 1 or 0, and logs the matching event. Every method first asks
 * PatchProxy, and when the proxy reports isSupported, its result replaces the method body.
 */
package app.image4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.plugin.IReturnCallback;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import org.json.JSONObject;

public final class MediaScanTask extends TaskExecutor.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final File file;
    public final Activity activity;
    public final IReturnCallback callback;

    public MediaScanTask(Activity activity, IReturnCallback callback, File file) {
        this.file = file;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void post(Object obj) {
        // Anything other than a Boolean or null throws ClassCastException here, before the private
        // overload runs.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 40083, new Class[]{Object.class}, Void.TYPE).isSupported) {
            post((Boolean) obj);
        }
    }

    private void post(Boolean bool) {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 40082, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean success;
        // Unboxing a null Boolean throws NullPointerException, which is caught here, so post
        // returns without calling the callback or logging.
        try {
            success = bool;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Activity activity = this.activity;
        IReturnCallback returnCallback = this.callback;
        try {
            if (success) {
                // The callback runs before the event is logged, so an exception from the callback
                // skips the log line and lands in the catch below.
                returnCallback.call(new JSONObject().put("success", 1));
                EventLogger.reportVLog("Correct_SaveImageForUrl", "(data=0,up): Broadcast Success", 1, activity);
                return;
            }
            returnCallback.call(new JSONObject().put("success", 0));
            EventLogger.reportVLog("Correct_SaveImageForUrl", "(data=0,up): Broadcast Fail", 1, activity);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final Object work() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40084, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        File file = this.file;
        // A second proxy check guards the save-and-broadcast step on its own; when it is
        // supported, its Boolean becomes the result of work().
        PatchProxyResult scanResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40081, new Class[0], Boolean.class);
        if (scanResult.isSupported) {
            return (Boolean) scanResult.result;
        }
        try {
            Uri uri = GalleryHelper.instance.saveImageToGallery(AppContext.context, file.getPath(), file.getName());
            // A null uri skips the scan broadcast and counts as a failure, because work() then
            // returns false.
            if (uri != null) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(uri);
                AppContext.context.sendBroadcast(intent);
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception from saving or broadcasting is logged with its message and reported as
            // false.
            EventLogger.reportVLog("Correct_SaveImageForUrl", "(data=0,up): Broadcast Exception=" + e.getMessage(), 1, this.activity);
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
