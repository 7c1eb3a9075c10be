/*
 * Produces File handles for temporary jpg images under the app's image directory, which is
 * resolved once when the class loads. A patch hook may supply the result before the default path
 * logic runs.
 */
package com.baidu.homework.common.photo.edit.lib.path;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class PhotoPathUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once at class initialization, so every returned path shares this directory.
     */
    private final static String imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();

    /**
     * Builds a timestamped temporary jpg path in the image directory.
     * Returns an empty file when name is null.
     */
    public static File createTempImageFile(String name) {
        // Robust hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 16681,
                new Class[]{String.class}, File.class);
        // When a patch handles the call, its result is returned and none of the logic below runs.
        if (result.isSupported) {
            return (File) result.result;
        }
        if (name == null) {
            return new File("");
        }
        String imageName = "tmp-" + System.currentTimeMillis();
        String filePath = imageDir + "/" + imageName + ".jpg";
        // Only builds the path and writes nothing to disk; a timestamp of 123 gives
        // imageDir/tmp-123.jpg.
        File file = new File(filePath);
        LogUtils2.logDebug("PhotoPathUtil", "path  "+ file.getAbsolutePath());
        return file;
    }
}
