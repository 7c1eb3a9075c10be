/*
 * Owns the image directory that holds transition files, maps a string key to its file there, and
 * offers a tolerant delete helper.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class EncryptPhotoFiles {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DirectoryManager.DirectoryType imageDirectory;

    static {
        // Image directory type with id 15, registered once with the directory manager
        DirectoryManager.DirectoryType directoryType = new DirectoryManager.DirectoryType(DirectoryManager.DirectoryType.IMAGE.toString(), 15) {};
        // Registration happens in the static initializer, so it runs once when the class is first
        // loaded, before getTransitionFile can resolve the directory.
        DirectoryManager.register(directoryType);
        imageDirectory = directoryType;
    }

    public static void deleteFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10427, new Class[]{File.class}, Boolean.TYPE).isSupported) {
            return;
        }
        // A null or absent file is skipped silently, and any exception from delete is printed
        // rather than thrown.
        if (file == null || !file.exists()) {
        } else {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static File getTransitionFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10425, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The name is the md5 of str plus _TRANSITION2.jpg, so the same key always maps to the
        // same file.
        return new File(DirectoryManager.getDirectory(imageDirectory), StringUtils.md5(str) + "_TRANSITION2.jpg");
    }
}
