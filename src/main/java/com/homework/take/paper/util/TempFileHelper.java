/*
 * Builds, without creating anything on disk, a timestamped .jpg path in the image directory, which
 * is looked up once when the class loads.
 */
package com.homework.take.paper.util;

import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class TempFileHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();

    public static File createTempImageFile(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 22451, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        } else if (filePath == null) {
            return new File("");
        } else {
            return new File(imageDir + "/" + ("tmp-" + System.currentTimeMillis()) + ".jpg");
        }
    }
}
