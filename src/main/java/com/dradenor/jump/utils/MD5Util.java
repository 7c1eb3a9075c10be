/*
 * Computes the MD5 digest of a file's contents and returns it as a lower-case hex string, or null
 * when the path is not a regular file or hashing fails. The file is read in 1024-byte chunks into
 * a MessageDigest. The stream is closed in the finally block on both success and failure.
 */
package com.dradenor.jump.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Util {
    public MD5Util() {
    }

    /**
     * currentFile must be non-null, because unless PatchProxy supplies a result, isFile is called
     * on it directly.
     */
    public static String getFileMD5(File currentFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentFile}, null, changeQuickRedirect, true, 33659, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!currentFile.isFile()) {
            return null;
        } else {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte[] buffer = new byte[1024];

            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(currentFile);

                while((len = in.read(buffer, 0, 1024)) != -1) {
                    // Passing len rather than the buffer size means a short final chunk adds only
                    // the bytes actually read.
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }

            }

            StringBuilder sb = new StringBuilder(32);
            byte[] hash = digest.digest();
            len = hash.length;

            // Lower-case hex, two digits per byte
            for(int i = 0; i < len; ++i) {
                byte tByte = hash[i];
                // Masking turns the signed byte into the range 0 to 255: byte -1 becomes 255,
                // written "ff", and byte 10 becomes "a", padded to "0a". MD5's 16 bytes therefore
                // always give 32 characters.
                int v = tByte & 255;
                if (v < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(v));
            }

            return sb.toString();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
