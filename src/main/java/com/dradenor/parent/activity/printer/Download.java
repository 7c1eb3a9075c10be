/*
 * Static helpers for PDF downloads: downLoadPdf hands the path, URL and listener straight to the
 * shared NetRequest downloader, and createDestFile builds the target File in the external download
 * directory, named from PrinterTool.getTitle2 plus ".pdf". Each method first asks PatchProxy, and
 * when the proxy reports isSupported it returns early, with the proxy's result in the case of
 * createDestFile.
 */
package com.dradenor.parent.activity.printer;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class Download {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void downLoadPdf(final String path, final String url, final FileDownloadRequest.Listener listener) {
        if (PatchProxy.proxy(new Object[]{path, url, listener}, null, changeQuickRedirect, true, 35871, new Class[]{String.class, String.class, FileDownloadRequest.Listener.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.getInstance().download(path, url, listener);
    }

    /**
     * Returns a path with no leftover file, so the download writes into an empty slot; the caller
     * still has to create the file.
     */
    public static File createDestFile(String type, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, name}, null, changeQuickRedirect, true, 35872, new Class[]{String.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        try {
            File dir = DirectoryManager.getDirectory(DirectoryManager.a_2.EXT_DOWNLOAD);
            File file = new File(dir, PrinterTool.getTitle2(type, name) + ".pdf");
            // Replace any earlier download with the same name
            if (file.exists()) {
                file.delete();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
