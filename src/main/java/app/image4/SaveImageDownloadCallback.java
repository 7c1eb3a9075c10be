/*
 * Reports the outcome of an image save to a hybrid-page callback. callback receives an Integer
 * status, where 0 means the file was saved. On 0 it asks the media scanner to index the file and
 * replies {"success":1}. A nonzero status, or an exception while requesting the scan, replies
 * {"success":0}. Each outcome is also logged through EventLogger with its own message.
 */
package app.image4;

import android.app.Activity;
import android.media.MediaScannerConnection;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveImageDownloadCallback implements ResultCallback {
    public final Activity activity;
    public final File targetFile;

    public final IReturnCallback returnCallback;

    public SaveImageDownloadCallback(Activity activity, IReturnCallback returnCallback, File file) {
        this.targetFile = file;
        this.returnCallback = returnCallback;
        this.activity = activity;
    }

    @Override
    public final void callback(Object result) {
        // result must be an Integer; a null value fails at intValue after the patch check.
        Integer integer = (Integer) result;
        File targetFile = this.targetFile;
        IReturnCallback returnCallback = this.returnCallback;
        Activity activity = this.activity;
        if (PatchProxy.proxy(new Object[]{targetFile, returnCallback, activity, integer}, null, WebImageUtils.changeQuickRedirect, true, 40078,
                new Class[]{File.class, IReturnCallback.class, Activity.class, Integer.class}, void.class).isSupported) {
            return;
        }
        // A nonzero status reports failure without scanning.
        if (integer.intValue() != 0) {
            try {
                // If building the JSON throws, neither the reply nor the log is sent.
                returnCallback.call(new JSONObject().put("success", 0));
                EventLogger.reportVLog("Correct_SaveImageForUrl", "(data!=0,down): Save Fail", 1, activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Let the media scanner pick up the saved image
            MediaScannerConnection.scanFile(AppContext.context, new String[]{targetFile.getAbsolutePath()}, null, new EmptyScanListener());
            // Success is reported as soon as the scan is requested, not when it completes, because
            // the listener ignores the result.
            try {
                returnCallback.call(new JSONObject().put("success", 1));
                EventLogger.reportVLog("Correct_SaveImageForUrl", "(data=0,down): Broadcast Success", 1, activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                returnCallback.call(new JSONObject().put("success", 0));
                EventLogger.reportVLog("Correct_SaveImageForUrl", "(data=0,down): Broadcast Fail", 1, activity);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
