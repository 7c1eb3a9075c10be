/*
 * Resolves the files used when sharing: a fixed logo image in the temporary directory, and freshly
 * named image files beside it. getShareFile chooses between the fixed logo path and
 * createUniqueFile. getFileOrDefault falls back to the logo when a given file is unusable.
 * prepareShareImage fills the logo from a raw resource once isStorageAvailable confirms external
 * storage. Each method first offers the call to PatchProxy and returns the proxy's result when it
 * is reported as supported.
 */
package com.baidu.homework.share.action;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.share.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ShareFiles {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //0: 分享Logo, 1: 分享图片, 其他: 临时文件
    public static File getShareFile(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 20350, new Class[]{Integer.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Index 0 always names the same logo.jpg path, so all callers share and overwrite one
        // file. Index 1 and any other value get a new name that does not exist yet, with the
        // prefix share or temp.
        switch (index) {
            case 0:
                return new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "logo.jpg");
            case 1:
                return createUniqueFile("share", "jpg");
            default:
                return createUniqueFile("temp", "jpg");
        }
    }

    public static File createUniqueFile(String prefix, String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix, extension}, null, changeQuickRedirect, true, 20351, new Class[]{String.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A null or empty prefix or extension falls back to share and temp, so the generated name
        // always has both parts.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "share";
        }
        if (TextUtils.isEmpty(extension)) {
            extension = "temp";
        }
        File cacheFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), prefix + "." + extension);
        // Probes share.jpg, then share(1).jpg, share(2).jpg and so on, and returns the first name
        // that does not exist. With share.jpg and share(1).jpg present, the result is
        // share(2).jpg. Only the name is chosen; no file is created.
        for (int i = 1; cacheFile.exists(); ++i) {
            cacheFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), prefix + "(" + i + ")." + extension);
        }
        return cacheFile;
    }

    public static File getFileOrDefault(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 20352, new Class[]{File.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A null, missing or zero-length file is replaced by the logo path, which may not exist
        // until prepareShareImage has written it.
        if (file == null || !file.exists() || file.length() <= 0) {
            return getShareFile(0);
        } else {
            return file;
        }
    }


    /**
     * Returns true at once when defaultFile exists, even without external storage. Otherwise it
     * copies a raw resource into the logo file. It uses resId if positive, else a raw resource
     * named by path, else R.raw.icon. Returns false when storage is unavailable or the copy fails.
     */
    public static boolean prepareShareImage(Activity activity, File defaultFile, String path, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, defaultFile, path, new Integer(resId)}, null, changeQuickRedirect, true, 20353, new Class[]{Activity.class, File.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean canHandle = false;
        boolean isStorageAvailable = isStorageAvailable(activity);
        if (defaultFile != null && defaultFile.exists()) {
            return true;
        }
        if (isStorageAvailable) {
            if (resId <= 0) {
                //按名称查找raw资源
                if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                    resId = activity.getResources().getIdentifier(path, "raw", activity.getPackageName());
                } else {
                    resId = 0;
                }
            }
            File targetFile;
            if (resId > 0) {
                targetFile = getShareFile(0);
            } else {
                targetFile = getShareFile(0);
                resId = R.raw.icon;
            }
            // Both branches write to the logo path, so an existing logo is overwritten; the copy's
            // outcome becomes the method's result.
            canHandle = FileUtils.saveResourceToFile(resId, activity, targetFile);
        }
        return canHandle;
    }

    public static boolean isStorageAvailable(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 20354, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isStorageAvailable = true;
        String storageState = Environment.getExternalStorageState();
        // Storage counts as available only when the external state is MEDIA_MOUNTED and the
        // activity's external files directory can be obtained.
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            isStorageAvailable = false;
        } else if (activity.getExternalFilesDir(null) == null) {
            isStorageAvailable = false;
        }
        return isStorageAvailable;
    }
}
