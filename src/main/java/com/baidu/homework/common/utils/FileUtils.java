/*
 * Byte reads end in readBytes(InputStream), which copies through copyStreamChecked into memory and
 * closes the stream; readObject, getFileMd5, decompress and saveResourceToFile build on it. Writes
 * go through writeBytes(path, data, append), which makes a missing parent folder first.
 * writeObject and readObject are a pair: text and byte arrays are stored raw, other objects
 * serialized. deleteFile and clearDirectory call each other to remove a tree, and getDirSize walks
 * it the same way.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

/**
 * File reading, writing, copying and deleting, and free-space checks. Failures are reported by the
 * return value (false, null, 0), never thrown.
 */
public class FileUtils {
    protected FileUtils() {
    }

    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStreamChecked(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on success and failure alike, so the caller hands over
            // ownership; readBytes(File) relies on this to close the FileInputStream it opens.
            closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) { return path == null ? null : readBytes(new File(path)); }

    /** Writes the bytes, replacing the file (or appending), and creates the parent folder. */
    public static boolean writeBytes(String path, byte[] data, boolean append) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeBytes(String path, byte[] data) { return writeBytes(path, data, false); }

    public static boolean writeString(String path, String text) {
        return text != null && writeBytes(path, text.getBytes(StandardCharsets.UTF_8), false);
    }

    /** Stores a string or bytes as they are, anything else by Java serialization. */
    public static boolean writeObject(Object data, String path) {
        // String and byte[] are tested first so they are stored without a serialization header;
        // null matches neither and is serialized as a null reference.
        if (data instanceof String) {
            return writeString(path, (String) data);
        }
        if (data instanceof byte[]) {
            return writeBytes(path, (byte[]) data);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ObjectOutputStream flushes its block buffer into bytes, so toByteArray runs
        // only after the try block; an object that is not Serializable throws an IOException here
        // and gives false.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        } catch (IOException e) {
            return false;
        }
        return writeBytes(path, bytes.toByteArray());
    }

    /** Reads what writeObject stored: the serialized object, else the text. */
    public static Object readObject(String path) {
        byte[] data = readBytes(path);
        if (data == null) {
            return null;
        }
        // The constructor reads the serialization header, so raw text, or bytes saved by
        // writeBytes, fails here; any such exception returns the bytes as a UTF-8 String, e.g. a
        // file holding hello yields "hello".
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static void copyStream(InputStream in, OutputStream out) {
        try {
            copyStreamChecked(in, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies 8 KB at a time until read returns -1, then flushes; exceptions reach the caller, and
     * neither stream is closed here.
     */
    private static void copyStreamChecked(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            copyStreamChecked(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Copies a raw resource into the file. */
    public static boolean saveResourceToFile(int resId, Context context, File to) {
        // A missing resource, or a null context or target, gives false; if reading fails,
        // readBytes returns null and writeBytes then returns false for it.
        try {
            InputStream in = context.getResources().openRawResource(resId);
            return writeBytes(to.getAbsolutePath(), readBytes(in));
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // File.delete removes only empty folders, so the contents go first, depth first
            // through clearDirectory.
            clearDirectory(file);
        }
        // Only the top-level delete decides the result: a child left undeleted keeps the folder
        // non-empty, so this returns false.
        return file.delete();
    }

    public static boolean deleteFile(String path) { return path != null && deleteFile(new File(path)); }

    /** Deletes what the folder holds, keeping the folder. */
    public static void clearDirectory(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, and then nothing is
        // deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static boolean ensureDirExists(File dir) {
        // True when the folder exists or is created; a plain file at that path fails both checks
        // and gives false.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** A file that exists and holds something. */
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static long fileLength(File file) {
        return file == null ? 0 : file.length();
    }

    /** The bytes held by a file, or by a folder and everything in it. */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Folder entries add nothing themselves: files of 3 and 5 bytes plus a subfolder holding 2
        // bytes give 10.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Bytes free for this app on the volume of the path. */
    public static long getAvailableBytes(File path) {
        try {
            // If StatFs throws, including on a null path, the fallback is File.getUsableSpace, or
            // 0 when the path is null.
            return new StatFs(path.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            return path == null ? 0 : path.getUsableSpace();
        }
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isApkFile(File file) {
        return file != null && file.isFile() && file.getName().toLowerCase().endsWith(".apk");
    }

    public static boolean setFileReadable(File file) {
        return file != null && file.setReadable(true, false);
    }

    /** Tells the media store about a new picture so galleries list it. */
    public static void scanFile(File file) {
        if (file != null) {
            // Null MIME types let the scanner infer the type from the extension; with no callback,
            // the scan completes later without telling the caller.
            android.media.MediaScannerConnection.scanFile(com.baidu.homework.base.AppContext.context,
                    new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** Lower-case hex md5 of the file's bytes; null when it cannot be read. */
    public static String getFileMd5(File file) {
        byte[] data = readBytes(file);
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; the mask after the shift
                // handles negative bytes, e.g. (byte) 0xff shifts to -1 and masks to 15, giving
                // ff, while 0x0a gives 0a, so the result is 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Gunzips the bytes; null when they are not gzip data. */
    public static byte[] decompress(byte[] data) {
        try {
            // The GZIPInputStream constructor reads the gzip header, so non-gzip input throws here
            // and gives null; readBytes closes the gzip stream.
            return readBytes(new GZIPInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            return null;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
