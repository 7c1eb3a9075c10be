/*
 * Extracts a zip archive into a folder and reports progress, errors and completion through an
 * IProgress callback. unZip first checks that the archive exists and that its entries' declared
 * sizes add up to more than zero. It then streams each entry, creating folders and files, and
 * reports progress as a percentage of that sum. Once the input stream has been opened, the archive
 * is deleted afterwards whether extraction succeeded or failed.
 */
package com.dradenor.parent.utils;

import androidx.core.util.TextAndLogHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for unZip. onProgress may fire many times, followed by onDone or onError; a failed
     * deletion can add a further onError after either one.
     */
    public interface IProgress {
        void onDone();

        void onError(String msg);

        void onProgress(int progress);
    }

    public static void unZip(String zipPath, String extractPath, IProgress callback) {
        if (PatchProxy.proxy(new Object[]{zipPath, extractPath, callback}, null, changeQuickRedirect, true, 50963, new Class[]{String.class, String.class, IProgress.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFileExist(zipPath)) {
            callback.onError("zip不存在 " + zipPath);
            return;
        }
        // The sum of declared uncompressed sizes is the progress denominator; it is also 0 when
        // the file cannot be opened as a ZipFile, which ends the call here.
        long zipLength = getZipSize(zipPath);
        if (zipLength == 0) {
            callback.onError("zipLength为0 " + zipPath);
            return;
        }
        long unzipLength = 0;
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath))) {
            // Returning here still runs the finally block, so the archive is deleted.
            if (inZip.available() == 0) {
                callback.onError("zip错误");
                return;
            }
            // extracted files must stay inside extractPath
            String canonicalExtractPath = new File(extractPath).getCanonicalPath();
            // The trailing separator makes the prefix check exact, so a sibling such as out-extra
            // is not accepted as lying inside out.
            if (!canonicalExtractPath.endsWith(File.separator)) {
                canonicalExtractPath += File.separator;
            }
            while (true) {
                ZipEntry zipEntry = inZip.getNextEntry();
                if (zipEntry == null) {
                    callback.onDone();
                    break;
                }
                String zipEntryName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with a slash, which is stripped before the folder
                    // tree is created.
                    zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                    File folder = new File(extractPath + File.separator + zipEntryName);
                    folder.mkdirs();
                } else {
                    File file = new File(extractPath + "/" + zipEntryName);
                    // The canonical path resolves .. segments and links; an entry that lands
                    // outside the target throws, and the catch block reports it through onError,
                    // ending the whole extraction.
                    if (!file.getCanonicalPath().startsWith(canonicalExtractPath)) {
                        throw new IOException("zip entry outside target " + zipEntryName);
                    }
                    if (!file.exists()) {
                        // Parent folders are created first, because entries can arrive without a
                        // separate directory entry before them.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int length;
                        byte[] buf = new byte[1024];
                        while (true) {
                            length = inZip.read(buf);
                            if (length == -1) {
                                break;
                            }
                            unzipLength += length;
                            // Progress is uncompressed bytes written so far divided by the
                            // declared total: 1024 of 2048 bytes gives 50. The multiplication is
                            // done in long arithmetic before the cast.
                            callback.onProgress((int) ((100 * unzipLength) / zipLength));
                            out.write(buf, 0, length);
                            out.flush();
                        }
                    }
                }
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
        } finally {
            // Runs after success, after an exception, and after the early return above, always
            // deleting the source archive.
            try {
                deleteFile(zipPath);
            } catch (Exception e2) {
                callback.onError(e2.getMessage());
            }
        }
    }

    /**
     * Sums each entry's declared size from the archive's directory without extracting anything;
     * any IOException, for example from a missing or corrupt file, yields 0.
     */
    private static long getZipSize(String zipPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipPath}, null, changeQuickRedirect, true, 50962, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            long size = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                long length = entry.getSize();
                size += length;
            }
            return size;
        } catch (IOException e) {
            return 0;
        }
    }

    private static boolean deleteFile(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 50964, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns File.delete's result; unZip ignores the value and reports only thrown
        // exceptions.
        return new File(filePath).delete();
    }

    private static boolean isFileExist(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 50965, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextAndLogHelper.d(path);
    }
}
