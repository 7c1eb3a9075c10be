/*
 * Copies bundled assets to the file system and offers two small helpers. copyAssets walks an asset
 * path recursively. A path whose listing has entries is treated as a directory and each child is
 * visited, while a path with an empty or null listing goes to copyAsset, which streams that single
 * asset into a file. rectToPath turns a RectF into a closed Path, and md5Hex returns MD5Util's
 * digest string for a byte array.
 */
package com.homework.searchai.utils;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import com.baidu.android.common.security.MD5Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copyAssets(Context context, String assetDir, String dir) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, assetDir, dir}, null, changeQuickRedirect, true, 22002, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty asset directory lists nothing, just as a file does, so it too goes to
        // copyAsset.
        String[] list = context.getAssets().list(assetDir);
        if (list != null && list.length != 0) {
            if (list.length > 0) {
                int i = 0;
                while (i < list.length) {
                    // At the root "" the child name is used alone, with no leading separator. For
                    // example, copyAssets(ctx, "models", "/data/x") with child m.bin copies
                    // "models/m.bin" to "/data/x/m.bin".
                    String childPath = "".equals(assetDir) ? list[i] : assetDir + File.separator + list[i];
                    copyAssets(context, childPath, dir + File.separator + list[i]);
                    i++;
                }
                return;
            }
            return;
        }
        copyAsset(context, assetDir, dir);
    }

    public static void copyAsset(Context context, String sourcePath, String filePath) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, sourcePath, filePath}, null, changeQuickRedirect, true, 22003, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        InputStream open = context.getAssets().open(sourcePath);
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (IOException e) {
            open.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1, then flushes and marks the file
            // readable; the finally block closes both streams on success or failure.
            while (true) {
                int read = open.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    fileOutputStream.flush();
                    file.setReadable(true);
                    return;
                }
            }
        } finally {
            open.close();
            fileOutputStream.close();
        }
    }

    public static Path rectToPath(RectF rect) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rect}, null, changeQuickRedirect, true, 22004, new Class[]{RectF.class}, Path.class);
        if (proxy.isSupported) {
            return (Path) proxy.result;
        }
        // Null in gives null out. Corners are traced left-top, left-bottom, right-bottom,
        // right-top and then closed; for example, RectF(0,0,10,20) gives (0,0), (0,20), (10,20),
        // (10,0).
        if (rect == null) {
            return null;
        }
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.left, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.right, rect.top);
        path.close();
        return path;
    }

    public static String md5Hex(byte[] bytes, boolean upperCase) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes, new Byte(upperCase ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22005, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null input, or any exception from MD5Util, yields an empty string instead of throwing.
        if (bytes != null) {
            try {
                return MD5Util.toMd5(bytes, upperCase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
