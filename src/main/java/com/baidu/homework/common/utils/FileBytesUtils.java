package com.baidu.homework.common.utils;

import java.io.File;

/**
 * The file helpers under the name these callers use; see FileUtils.
 */
public class FileBytesUtils extends FileUtils {
    public static boolean saveBytes(String path, byte[] data) { return writeBytes(path, data); }
    public static long getSize(File file) { return getAvailableBytes(file); }
    public static String getFileHash(File file) { return getFileMd5(file); }
    public static boolean isSdCardAvailable() { return isExternalStorageAvailable(); }
}
