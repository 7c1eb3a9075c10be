/*
 * Prepares the SDK's config and model files on disk and publishes their paths in static volatile
 * fields. initModelFiles builds the paths under the given module directory and copies the assets
 * there when the stored sdk_version preference differs from the bundled tag, recording the tag on
 * success. A failed copy logs the error, deletes both directories and clears the paths, so a later
 * call starts over. The remaining paths then get a trailing separator and are checked, with any
 * problems only logged.
 */
package com.syronix.sport;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.sport.report.StatLogger;
import com.syronix.util.FileUtils;
import com.syronix.util.Preferences;

import java.io.File;

public class ModelFileManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initModelFiles. They are volatile so other threads see the latest paths, which are
     * null before setup or after a failed copy.
     */
    public static volatile String configFile;
    public static volatile String configDir;
    public static volatile String modelDir;

    public static synchronized void initModelFiles(Context context, File sdkModuleDir) {
        if (PatchProxy.proxy(new Object[]{context, sdkModuleDir}, null, changeQuickRedirect, true, 29286, new Class[]{Context.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips all work once modelDir and configFile are set, so repeat calls keep the first
        // paths.
        if (modelDir != null && configFile != null && modelDir != null) {
            return;
        }
        configDir = (new File(sdkModuleDir, "config")).getAbsolutePath();
        configFile = (new File(sdkModuleDir, "config/tf_model_conf.txt")).getAbsolutePath();
        modelDir = (new File(sdkModuleDir, "model")).getAbsolutePath();
        String sdkVersion = Preferences.getString(context, "sdk_version", "");
        // Copies only on a first run or when the saved version differs. Saving the version last
        // means an interrupted copy is retried on the next run.
        if (TextUtils.isEmpty(sdkVersion) || !"0.0.1-alpha-6".equals(sdkVersion)) {
            try {
                com.homework.searchai.utils.FileUtils.copyAssets(context, "config", configDir);
                com.homework.searchai.utils.FileUtils.copyAssets(context, "model", modelDir);
                Preferences.putString(context, "sdk_version", "0.0.1-alpha-6");
            } catch (Throwable throwable) {
                StatLogger.logCrash(throwable);
                FileUtils.deleteFile(configDir);
                FileUtils.deleteFile(modelDir);
                configDir = null;
                configFile = null;
                modelDir = null;
            }
        }

        // isEmpty also covers null, so no separator is added after a failed copy. Otherwise a path
        // such as .../sdk/config becomes .../sdk/config/.
        if (!TextUtils.isEmpty(configDir) && !configDir.endsWith(File.separator)) {
            configDir = configDir + File.separator;
        }

        if (!TextUtils.isEmpty(modelDir) && !modelDir.endsWith(File.separator)) {
            modelDir = modelDir + File.separator;
        }

        verifyFiles();
    }

    private static void verifyFiles() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkFile(configFile);
        // modelDir is checked as a whole directory, and configFile as a single file.
        checkFile(modelDir);
    }

    public static synchronized void checkFile(String fileFullName) {
        if (PatchProxy.proxy(new Object[]{fileFullName}, null, changeQuickRedirect, true, 29288, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int status = getFileStatus(fileFullName);
        // A negative status is only logged, and no exception reaches the caller.
        if (status < 0) {
            Log.w("SportDebug", "File " + fileFullName + " status:" + status);
        }
    }

    /**
     * Returns -1 for a null or empty path, -2 if nothing exists there, -3 if it cannot be read,
     * and 0 otherwise.
     */
    private static int getFileStatus(String fileFullName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileFullName}, null, changeQuickRedirect, true, 29289, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (TextUtils.isEmpty(fileFullName)) {
            return -1;
        }
        File file = new File(fileFullName);
        if (!file.exists()) {
            return -2;
        }
        return !file.canRead() ? -3 : 0;
    }
}
