/*
 * Reads a single system property by running getprop and exposes it for the ro.vivo.os.version key.
 * Unlike RomUtils.getSystemProperty, a failed read returns an empty string instead of null, and
 * close errors are printed rather than ignored.
 */
package com.syronix.imp.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemPropertyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the first line of getprop's output; readLine yields null when the command prints
     * nothing. The process is destroyed in finally on every path, and throwables other than
     * IOException propagate after the reader is closed.
     */
    private static String readSystemProperty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 27608, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        String readLine;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + str);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            readLine = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return "";
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Closing again after the successful read does no harm, because BufferedReader.close has
        // no effect on a reader that is already closed.
        try {
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readLine;
    }

    /**
     * Passes the fixed property key to readSystemProperty, so callers get "" when the read fails.
     */
    public static String getVivoOsVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27609, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : readSystemProperty("ro.vivo.os.version");
    }
}
