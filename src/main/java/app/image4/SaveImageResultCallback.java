/*
 * Handles the Integer status of an image save. Status 0 passes the activity, reply callback and
 * file to a MediaScanTask given to TaskExecutor.execute, and then returns. Any other value replies
 * {"success":0} at once and logs the failure through EventLogger.
 */
package app.image4;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.File;

import com.baidu.homework.common.task.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveImageResultCallback implements ResultCallback {
    public final Activity activity;
    public final File targetFile;

    public final IReturnCallback returnCallback;

    public SaveImageResultCallback(Activity activity, IReturnCallback returnCallback, File file) {
        this.targetFile = file;
        this.activity = activity;
        this.returnCallback = returnCallback;
    }

    @Override
    public final void callback(Object result) {
        // result must be an Integer; a null value fails at intValue after the patch check.
        Integer integer = (Integer) result;
        File targetFile = this.targetFile;
        Activity activity = this.activity;
        IReturnCallback returnCallback = this.returnCallback;
        if (PatchProxy.proxy(new Object[]{targetFile, activity, returnCallback, integer}, null, WebImageUtils.changeQuickRedirect, true, 40079,
                new Class[]{File.class, Activity.class, IReturnCallback.class, Integer.class}, void.class).isSupported) {
            return;
        }
        // For status 0, this method sends no reply itself.
        if (integer.intValue() == 0) {
            TaskExecutor.execute(new MediaScanTask(activity, returnCallback, targetFile));
            return;
        }
        try {
            // A JSONException skips both the reply and the log.
            returnCallback.call(new JSONObject().put("success", 0));
            EventLogger.reportVLog("Correct_SaveImageForUrl", "(data!=0,up): Save Fail", 1, activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
