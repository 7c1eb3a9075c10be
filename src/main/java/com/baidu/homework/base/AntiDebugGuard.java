/*
 * Ends the process when it detects debugging: once at start if the app is marked debuggable, then
 * repeatedly from a background thread that checks for an attached Java debugger and for a native
 * tracer listed in the process status file. Every method first offers its call to the Robust
 * PatchProxy hook, and when that hook reports isSupported, its result replaces the method body.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.os.Debug;

import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class AntiDebugGuard {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; any failure reading the flags counts as
     * not debuggable.
     */
    private static boolean isApplicationDebuggable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13187, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return (context.getApplicationInfo().flags & 2) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    // Exits when the app is debuggable, then polls every 800 ms for an attached debugger or tracer
    public static void startAntiDebug(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13188, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // This check runs on the caller's thread, so a debuggable build exits before any polling
        // thread is created.
        if (isApplicationDebuggable(context)) {
            System.exit(0);
        }
        // The thread loops forever and is never stopped; each pass sleeps first, so the first
        // check comes 800 ms after start.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13191, new Class[0], Void.TYPE).isSupported) {
                    while (true) {
                        try {
                            Thread.sleep(800L);
                            if (Debug.isDebuggerConnected()) {
                                System.exit(0);
                            }
                            if (AntiDebugGuard.isBeingTraced()) {
                                System.exit(0);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
        }, "AntiDebugThread").start();
    }

    /**
     * Package-private so the anonymous polling thread can call it; it adds its own patch hook
     * before delegating to checkTracerPid.
     */
    static boolean isBeingTraced() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13190, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return checkTracerPid();
    }

    // A non-zero TracerPid in the process status means a tracer is attached
    private static boolean checkTracerPid() {
        boolean traced;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13189, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the status file of this process by its pid; Locale.US keeps the number in ASCII
        // digits.
        String statusPath = String.format(Locale.US, "/proc/%d/status", Integer.valueOf(android.os.Process.myPid()));
        File file = new File(statusPath);
        BufferedReader reader = null;
        try {
            try {
                reader = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        // Example: "TracerPid:\t1234" splits into two parts, the second trims to
                        // 1234, which is non-zero, so the result is true; a value of 0 lets the
                        // loop read on to the end and return false.
                        if (line.contains("TracerPid")) {
                            String[] split = line.split(":");
                            if (split.length == 2 && NumberParser.parseInt(split[1].trim()) != 0) {
                                traced = true;
                                break;
                            }
                        }
                    } else {
                        traced = false;
                        break;
                    }
                }
                return traced;
            } catch (Exception e) {
                e.printStackTrace();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return false;
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }
}
