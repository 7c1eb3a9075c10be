/*
 * Stand-in for the hot-fix runtime's build-hash reader (outside code that no registry serves),
 * written from the app's callers: the hash of the installed build, packed as the asset
 * "robust.apkhash"; empty when the build carries none.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RobustApkHashUtils {

    private static String apkHash;

    public static synchronized String readRobustApkHash(Context context) {
        if (apkHash != null) {
            return apkHash;
        }
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open("robust.apkhash")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            apkHash = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            apkHash = "";
        }
        return apkHash;
    }
}
