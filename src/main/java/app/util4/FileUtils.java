/*
 * Two recursive directory walks. collectFiles flattens every regular file under a path into a list
 * the caller supplies, and calculateDirSize sums the byte lengths of all files beneath a
 * directory. Both descend into subdirectories by calling themselves, and both let a path that is
 * unreadable or not a directory contribute nothing.
 */
package app.util4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Results build up in files, which every recursive call shares and which is returned at the
     * end. Entries already in the list are kept.
     */
    public static List collectFiles(String pathName, ArrayList files) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pathName, files}, null, changeQuickRedirect, true, 41040, new Class[]{String.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        File file = new File(pathName);

        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or denied access, so that directory is
            // skipped silently.
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                int length = subFiles.length;
                for (int j = 0; j < length; j++) {
                    File subFile = subFiles[j];
                    if (subFile.isDirectory()) {
                        collectFiles(subFile.getAbsolutePath(), files);
                    } else {
                        files.add(subFile);
                    }
                }
            }
        }

        return files;
    }

    public static long calculateDirSize(File dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 41041, new Class[]{File.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }

        long l = 0L;

        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File f = files[i];
                    // Anything that is not a file recurses. For example, a directory holding a
                    // 10-byte file and a subdirectory with a 5-byte file totals 15.
                    l += f.isFile() ? f.length() : calculateDirSize(f);
                }
            }
        }

        return l;
    }
}
