/*
 * Reads and writes whole text files through Android's AtomicFile, so a write either replaces the
 * file entirely or leaves the old content in place. Both methods use the platform default charset,
 * so the two match each other.
 */
package com.dradenor.net.cdn.util;

import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CDNUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * file read
     */
    public static String readFile(@NonNull File file) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 46250, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final StringBuilder buffer = new StringBuilder();
        final AtomicFile af = new AtomicFile(file);
        try (BufferedReader bw = new BufferedReader(new InputStreamReader(af.openRead()))) {
            String line;
            // Each line is followed by System.lineSeparator, so line endings are normalized and
            // the result ends with a separator even when the file did not; an empty file gives an
            // empty string.
            while ((line = bw.readLine()) != null) {
                buffer.append(line);
                buffer.append(System.lineSeparator());
            }
        }
        return buffer.toString();
    }

    /**
     * file write
     *
     * @return true success
     */
    public static boolean writeFile(@NonNull File file, @NonNull String text) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, text}, null, changeQuickRedirect, true, 46249, new Class[]{File.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AtomicFile af = new AtomicFile(file);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = af.startWrite();
            fileOutputStream.write(text.getBytes());
            af.finishWrite(fileOutputStream);
            return true;
        } catch (IOException e) {
            // On failure the partial write is discarded and the old file kept, then the exception
            // is rethrown, so this path never returns false.
            af.failWrite(fileOutputStream);
            throw e;
        }
    }
}
