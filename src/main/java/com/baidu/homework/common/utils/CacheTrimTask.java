/*
 * Trims each listed cache directory so its files fit a byte budget derived from free disk space.
 * For every directory type, run() computes a limit and walks the directory tree breadth-first,
 * collecting each regular file and summing their lengths. If the total exceeds the limit, it sorts
 * the files with FileAgeComparator and deletes the oldest until the total fits. The list is read
 * only when run() executes. Each directory is processed while holding its type object's monitor.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public final class CacheTrimTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory types to trim, in list order; each element is cast to
     * DirectoryManager.DirectoryType in run(), so any other element type throws
     * ClassCastException.
     */
    public final ArrayList directories;

    public CacheTrimTask(ArrayList directories) {
        this.directories = directories;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // When PatchProxy reports the call as supported, the patched code replaces the whole trim.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20836, new Class[0], Void.TYPE).isSupported) {
            ArrayList directories = this.directories;
            int size = directories.size();
            for (int index = 0; index < size; index++) {
                DirectoryManager.DirectoryType directory = (DirectoryManager.DirectoryType) directories.get(index);
                // Code that synchronizes on the same DirectoryType object cannot run on that
                // directory at the same time as this trim.
                synchronized (directory) {
                    // Size limit: the directory's percentage of a tenth of the free space
                    int totalLimit = (int) (((((float) DirectoryManager.getDirectory(directory).getFreeSpace()) * 0.1f) * ((float) DirectoryManager.DirectoryType.getLimitPercent(directory))) / 100.0f);
                    // With 2,000,000,000 bytes free and a limit percent of 20, the limit is 2e9 ×
                    // 0.1 × 20 / 100 = 40,000,000 bytes. The float-to-int cast caps the limit at
                    // Integer.MAX_VALUE. A result of zero, such as a percent of 0, skips the
                    // directory.
                    if (totalLimit > 0) {
                        File directory2 = DirectoryManager.getDirectory(directory);
                        if (directory2.isDirectory()) {
                            ArrayList<File> arrayList = new ArrayList<>();
                            LinkedList linkedList = new LinkedList();
                            try {
                                // listFiles returns null on an I/O error, and Arrays.asList then
                                // throws NullPointerException; catching it treats the directory as
                                // empty.
                                linkedList.addAll(Arrays.asList(directory2.listFiles()));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            long i = 0;
                            // The queue gives a breadth-first walk. Subdirectories add their
                            // children to the end and are never counted or deleted themselves.
                            while (!linkedList.isEmpty()) {
                                File file = (File) linkedList.removeFirst();
                                if (file.isFile()) {
                                    i += file.length();
                                    arrayList.add(file);
                                } else {
                                    try {
                                        linkedList.addAll(Arrays.asList(file.listFiles()));
                                    } catch (NullPointerException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                            linkedList.clear();
                            if (i > totalLimit) {
                                try {
                                    // Newest first, so the oldest files are removed from the end
                                    Collections.sort(arrayList, new FileAgeComparator());
                                    // A failed delete leaves the total unchanged but still drops
                                    // the file from the list, so the loop ends at the latest when
                                    // the list is empty.
                                    while (i > totalLimit && arrayList.size() > 0) {
                                        File remove = arrayList.remove(arrayList.size() - 1);
                                        long length = remove.length();
                                        if (remove.delete()) {
                                            i -= length;
                                        }
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
