/*
 * Small file and asset helpers: deleting a file by File or path, decoding an asset image into a
 * Bitmap, and reading a whole stream as text. Each method first passes its call to PatchProxy, and
 * when a patch installed in changeQuickRedirect supports it, the patch's result is returned and
 * the body is skipped.
 */
package com.syronix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false only for a null file or a failed delete. A file that does not exist counts as
     * already deleted and gives true.
     */
    public static boolean deleteFile(File cacheFile) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cacheFile}, null, changeQuickRedirect, true, 29579, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (cacheFile == null) {
            return false;
        }
        if (cacheFile.exists()) {
            // File.delete also returns false for a directory that still has entries.
            return cacheFile.delete();
        }
        return true;
    }

    public static boolean deleteFile(String cachePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cachePath}, null, changeQuickRedirect, true, 29580, new Class[]{String.class}, Boolean.TYPE);
        // Wraps the path in a File. A null path makes the File constructor throw
        // NullPointerException, whereas the File overload returns false for null.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : deleteFile(new File(cachePath));
    }

    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 29581, new Class[]{Context.class, String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap bitmap = null;
        // Try-with-resources closes the asset stream. A missing asset, an IOException, or data
        // that BitmapFactory cannot decode all leave the result null.
        try (InputStream in = context.getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads with the reader's default charset and leaves the stream open, so the caller still owns
     * and closes it. An empty stream gives "".
     */
    public static String readStream(InputStream stream) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 29582, new Class[]{InputStream.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line = bufferedReader.readLine();
        while (line != null) {
            builder.append(line);
            // Every line gets a trailing newline, including the last, and readLine drops the
            // original terminators, so "a\r\nb" becomes "a\nb\n".
            builder.append("\n");
            line = bufferedReader.readLine();
        }
        return builder.toString();
    }
}
