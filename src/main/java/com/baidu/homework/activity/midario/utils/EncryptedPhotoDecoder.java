/*
 * Reads the transition file stored for a key, strips a leading block of bytes and returns the
 * rest. decrypt drives the flow through getTransitionFile, isMissing and copyRange, and when the
 * file is missing or empty reportError logs a statistics event with the reason, the key and the
 * file length.
 */
package com.baidu.homework.activity.midario.utils;

import app.stat2.StatisticsLogger;

import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class EncryptedPhotoDecoder {
    /**
     * Number of 150-byte blocks to skip at the start of the file; at its default of 0, decrypt
     * returns the whole file.
     */
    public int blockIndex;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] copyRange(byte[] bArr, int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 10431, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Requires 0 <= i and i + i2 <= bArr.length; a negative i2 fails at allocation and an
        // out-of-range span makes arraycopy throw.
        byte[] bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return bArr2;
    }

    public final byte[] decrypt(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 10430, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        File transitionFile = EncryptPhotoFiles.getTransitionFile(str);
        // Null is returned for a missing or empty file, so callers must check the result.
        if (isMissing(transitionFile)) {
            reportError("decrypt_e", "NotExists", str, transitionFile);
            return null;
        }
        byte[] bytes = FileUtils.readBytes(transitionFile);
        if (bytes == null || bytes.length == 0) {
            reportError("decrypt_e", "dataEmpty", str, transitionFile);
            return null;
        }
        // Drop the leading blockIndex * 150 bytes of the stored file
        int i = this.blockIndex;
        // For example, blockIndex 2 and a 1000-byte file give offset 300 and a 700-byte result; an
        // offset past the file length makes copyRange throw.
        int i2 = i * 150;
        return copyRange(bytes, i2, bytes.length - i2);
    }

    public final boolean isMissing(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10435, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return file == null || !file.exists();
    }

    public final void reportError(String str, String str2, String str3, File file) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, file}, this, changeQuickRedirect, false, 10432, new Class[]{String.class, String.class, String.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10436, new Class[]{File.class}, Long.TYPE);
        // fileLength is -1 for a missing file, otherwise its size in bytes.
        StatisticsLogger.logEvent("book_detail_error", "status", str, "errorInfo", str2, "imageUrl", str3, "fileLength",
                String.valueOf(result.isSupported ? ((Long) result.result).longValue() : isMissing(file) ? -1L : file.length()));
    }
}
