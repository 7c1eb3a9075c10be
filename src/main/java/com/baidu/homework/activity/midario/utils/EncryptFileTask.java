/*
 * Background task that rewrites a downloaded file in place, putting a header built from the file's
 * own bytes in front of its content. It deletes the file whenever that rewrite does not finish.
 * submitEncryptTask queues it for type 2 downloads. It uses the downloader's reporter for the
 * block count, the missing-file check and error reporting.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.common.task.Task;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class EncryptFileTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioResourceDownloader downloader;
    public final String url;

    public EncryptFileTask(MidaRioResourceDownloader midaRioResourceDownloader, String str) {
        this.downloader = midaRioResourceDownloader;
        this.url = str;
    }

    @Override // id.Task
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String str = this.url;
        // Stays false on every exit except a finished write or a patched result of true, and false
        // leads to deletion at the end.
        boolean encrypted = false;
        encrypt:
        {
            // Two hooks run first, one on the downloader and one on the reporter; a supported
            // result from either decides encrypted without touching the file.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this.downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10416, new Class[]{String.class}, Boolean.TYPE);
            if (result.isSupported) {
                encrypted = (Boolean) result.result;
                break encrypt;
            }
            EncryptedPhotoDecoder encryptor = this.downloader.reporter;
            PatchProxyResult encryptResult = PatchProxy.proxy(new Object[]{str}, encryptor, EncryptedPhotoDecoder.changeQuickRedirect, false, 10429, new Class[]{String.class}, Boolean.TYPE);
            if (encryptResult.isSupported) {
                encrypted = (Boolean) encryptResult.result;
                break encrypt;
            }
            RandomAccessFile randomAccessFile = null;
            try {
                File file = EncryptPhotoFiles.getTransitionFile(str);
                // A missing file is reported, and because encrypted stays false, deleteFile is
                // still called on it at the end.
                if (encryptor.isMissing(file)) {
                    encryptor.reportError("encrypt_e", "NotExists", str, file);
                    break encrypt;
                }
                byte[] data = FileUtils.readBytes(file);
                // A null or zero-length read is reported as dataEmpty and leaves no bytes to build
                // the header from.
                if (data == null || data.length == 0) {
                    encryptor.reportError("encrypt_e", "dataEmpty", str, file);
                    break encrypt;
                }
                // Write the encoded header first, then the original content.
                randomAccessFile = new RandomAccessFile(file, "rw");
                // Mode rw does not truncate, but the writes cover the header length plus the old
                // length. For a 1000-byte file and an n-byte header, the file ends at exactly n +
                // 1000 bytes.
                randomAccessFile.seek(0L);
                // The last argument is blockIndex * 150; for example, 2 blocks give 300.
                randomAccessFile.write(EncryptedPhotoDecoder.copyRange(data, 0, encryptor.blockIndex * 150));
                randomAccessFile.write(data);
            } catch (Throwable th) {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break encrypt;
            }
            try {
                // A failed close is only printed; the content is already written, so encrypted is
                // still set to true.
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            encrypted = true;
        }
        // Cleans up after every failed or rejected rewrite, using the same transition file path
        // derived from the url.
        if (!encrypted) {
            EncryptPhotoFiles.deleteFile(EncryptPhotoFiles.getTransitionFile(str));
        }
    }
}
