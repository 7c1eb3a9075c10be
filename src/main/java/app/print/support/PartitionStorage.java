/*
 * Writes byte payloads to files under the app's files directory, reads files back as bytes, and
 * hashes files with MD5. savePartition sets the static partitionName before the directory is
 * resolved, so the subdirectory .LanlavoSDK/.Partition_<name> follows the latest save call. Files
 * are named .IMG_<md5>, so saving the same md5 again replaces the earlier content. Lookup failures
 * give an empty path or null, while I/O errors from writing and reading propagate.
 */
package app.print.support;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import crypto.Md5Utils2;

public class PartitionStorage {

    private static final String TAG = "d";
    private static String partitionName;

    /**
     * 分区
     *
     * @param context 上下文
     */
    public static String savePartition(Context context, String name, String md5, byte[] data) throws IOException {
        // Must run before getPartitionFile, whose directory lookup reads this field.
        partitionName = "/.Partition_" + name;
        String path = "";
        // Null or empty data writes nothing and returns an empty path.
        if (data != null && data.length > 0) {
            File file = getPartitionFile(context, md5);
            if (file == null) {
                return "";
            }
            // Opening without append truncates any existing file with the same md5; the finally
            // block closes the stream even when write fails.
            FileOutputStream bufferedOutputStream = new FileOutputStream(file);
            try {
                bufferedOutputStream.write(data);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
            path = file.getPath();
        }
        return path;
    }

    private static File getPartitionFile(Context context, String name) {
        File img = new File(getPartitionDir(context), "/.IMG_" + name);
        if (!img.exists()) {
            try {
                // createNewFile returns false if the file already exists, for example when it was
                // created between the exists check and here; that case is treated as failure.
                boolean newFile = img.createNewFile();
                if (!newFile) {
                    //创建失败
                    Log.e(TAG, "[FILE_PARTITION_IMG]" + img.getPath() + " is not exist");
                    return null;
                }
                return img;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return img;
    }

    private static String getPartitionDir(Context context) {
        // The directory is resolved only while external storage reports MEDIA_MOUNTED; otherwise
        // an empty string is returned.
        if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())))
            return "";
        //dir
        File dirs = new File(context.getFilesDir(), "/.LanlavoSDK" + partitionName);
        if (!dirs.exists()) {
            boolean mkdirs = dirs.mkdirs();
            if (!mkdirs) {
                //创建失败
                Log.e(TAG, "[DIR_PARTITION]: " + dirs.getPath() + " is not exist");
                return "";
            } else {
                return dirs.getPath();
            }
        } else {
            return dirs.getPath();
        }
    }

    public static byte[] readFileBytes(String filePath) throws IOException {
        File f = new File(filePath);
        long l = f.length();
        // Byte arrays are indexed by int, so files larger than Integer.MAX_VALUE bytes return
        // null.
        if (l > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fi = new FileInputStream(f);
        try {
            byte[] buffer = new byte[(int) l];
            int offset = 0;
            int numRead;
            // read may return fewer bytes than requested, so it loops until the buffer is full or
            // the stream ends (-1).
            while (offset < buffer.length && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // A short read, for example when the file shrank after length() was taken, is an
            // error.
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file " + f.getName());
            }
            return buffer;
        } finally {
            fi.close();
        }
    }

    public static String md5Of(File file) {
        MessageDigest digest;
        // Anything that is not a regular file, and any error while hashing, yields null.
        if (file.isFile()) {
            FileInputStream in = null;
            byte[] buffer = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Streams the file in 1024-byte chunks, so large files are hashed without loading
                // them whole.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
           return Md5Utils2.toHexString(digest.digest());
        }
        return null;
    }
}
