/*
 * Runs several independent root checks and scans a stack trace for hook frameworks. isRooted tries
 * the build tags, a Superuser APK file, su binaries in common directories, and the output of which
 * su, in that order. It stops at the first positive check. execCommand runs a command and collects
 * its standard output lines for the last check. isHookedByXposed scans the class names in a stack
 * trace for two known bridge classes. Every method can first be answered by a hotfix patch through
 * PatchProxy.
 */
package com.baidu.homework.base;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * <p/>
 * 用于检测设备是否已经root
 */

public final class RootDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断设备是否root
     *
     * @return 是否root
     */
    public static boolean isRooted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15748, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuit evaluation means the process-spawning check four runs only when the three
        // cheaper file and property checks all fail.
        if (checkRootMethodOne() || checkRootMethodTwo() || checkRootMethodThree() || checkRootMethodFour()) {
            return true;
        }
        return false;
    }

    /**
     * Check if build.prop has attibute of "test-keys"
     *
     * @return true if detected; false if not detected
     */
    private static boolean checkRootMethodOne() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15751, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String tags = Build.TAGS;
        // A null Build.TAGS counts as not detected instead of throwing.
        return tags != null && tags.contains("test-keys");
    }


    /**
     * Check if file /system/app/Superuser.apk exists
     *
     * @return true if detected; false if not detected
     */
    private static boolean checkRootMethodTwo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15752, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            // A security or I/O failure while checking the file counts as not detected.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Check if an su binary exists in one of the common binary directories
     *
     * @return true if detected; false if not detected
     */
    private static boolean checkRootMethodThree() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15753, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String[] paths = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        for (int i = 0; i < paths.length; ++i) {
            try {
                // Each directory is checked for an entry named su, for example /system/xbin/su on
                // the second pass.
                File file = new File(paths[i] + "su");
                if (file.exists()) {
                    return true;
                }
            } catch (Exception e) {
                // An exception on one path ends the scan with false at once, so later directories
                // are not checked.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Check if command of "which su" exists and available
     *
     * @return true if detected; false if not detected
     */
    private static boolean checkRootMethodFour() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15754, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A missing which binary makes exec throw, execCommand returns null, and the check reports
        // not detected.
        String[] command = new String[]{"/system/xbin/which", "su"};
        ArrayList<String> ret = null;
        ret = execCommand(command);

        // Any output line counts as detection, since which prints a path only when it finds su;
        // empty output or null means not found.
        if (ret != null && !ret.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns stdout lines, or null when the process can't be started; a read error keeps the
     * lines gathered so far.
     */
    private static ArrayList<String> execCommand(String[] command) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command}, null, changeQuickRedirect, true, 15755, new Class[]{String[].class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }

        ArrayList<String> result = new ArrayList<String>();
        Process process;
        try {
            // Starting the process is the only step whose failure gives null, which callers treat
            // differently from an empty list.
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        // Only standard output is read; standard error is neither read nor merged.
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the process destroyed on every path once started, including
            // after a read error.
            try {
                reader.close();
            } catch (IOException e) {
            }
            process.destroy();
        }

        return result;
    }

    public static boolean isHookedByXposed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15749, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The scan below looks only at the class names in the array returned here; a patch can
        // replace the whole check, or just the scan of this array.
        StackTraceElement[] stackTrace = androidx.constraintlayout.core.motion.utils.UrlStackHelper.c();
        PatchProxyResult stackResult = PatchProxy.proxy(new Object[]{stackTrace}, null, changeQuickRedirect, true, 15750, new Class[]{StackTraceElement[].class}, Boolean.TYPE);
        if (stackResult.isSupported) {
            return (Boolean) stackResult.result;
        }
        for (StackTraceElement element : stackTrace) {
            String clsName = element.getClassName();
            // Substring matching means a frame from any class whose name contains either bridge
            // name counts, and the first hit returns true.
            if ( clsName != null && (clsName.contains("de.robv.android.xposed.XposedBridge") || clsName.contains("com.zte.heartyservice.SCC.FrameworkBridge"))) {
                return true;
            }
        }
        return false;
    }

}
