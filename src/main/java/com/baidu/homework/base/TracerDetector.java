/*
 * Checks whether a tracer is attached to the current process by reading the process's own /proc
 * status file. Any failure counts as not traced.
 */
package com.baidu.homework.base;

import android.os.Process;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public final class TracerDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Reads TracerPid from /proc/<pid>/status; a nonzero value means a tracer is attached.
    public static boolean isBeingTraced() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15666, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Uses this process's pid, so pid 1234 gives /proc/1234/status; Locale.US keeps the digits
        // ASCII.
        File file = new File(String.format(Locale.US, "/proc/%d/status", Integer.valueOf(Process.myPid())));
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String readLine = bufferedReader.readLine();
            while (readLine != null) {
                // A line such as "TracerPid:\t0" splits into two parts and 0 means untraced, while
                // a line with extra colons is skipped.
                if (readLine.contains("TracerPid")) {
                    String[] split = readLine.split(":");
                    if (split.length == 2 && NumberParseUtils.parseInt(split[1].trim()) != 0) {
                        // Returning here still runs the finally block, so the reader is closed.
                        return true;
                    }
                }
                readLine = bufferedReader.readLine();
            }
            // Reaching end of file without a nonzero TracerPid means not traced.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
