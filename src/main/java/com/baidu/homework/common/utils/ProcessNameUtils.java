/*
 * Finds the name of the current process and caches it, trying several sources in turn until one
 * gives a non-empty name: the platform API on Android P and later, a reflective call into
 * ActivityThread, then the /proc/<pid>/cmdline and /proc/self/cmdline files. The result is stored
 * in the shared static field and reused by later calls. An empty string is returned when every
 * source fails. isMainProcess compares that name with the package name.
 */
package com.baidu.homework.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.log.SLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * 获取当前进程信息
 */
public class ProcessNameUtils {

    /**
     * Cache shared by all calls; once it holds a non-empty name, getProcessName returns it without
     * querying again.
     */
    public static String processName;

    /***
     * 获取进程号对应的进程名
     * @return 进程名
     */
    @NonNull
    public static String getProcessName(Context context) {

        // A failed lookup stores "", which counts as empty here, so each later call retries the
        // whole chain until some source succeeds.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = processNameUseApplicationGetProcessName();
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameUseActivityThread();
        }

        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameByLinuxProc();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameByLinuxSelfCmdline();
        }
        // Turns a null result into "" so the @NonNull return holds.
        if (TextUtils.isEmpty(processName)) {
            processName = "";
        }
        return processName;
    }


    /**
     * 是否是在应用程序默认的上下文中
     */
    public static boolean isMainProcess(@NonNull Context context) {
        String processName = getProcessName(context);
        String packageName = context.getPackageName();
        // Exact match only, so package "com.example" with process "com.example:push" gives false.
        return packageName.equals(processName);
    }

    private static String getProcessNameUseActivityThread() {
        String processName = null;
        try {
            ClassLoader classLoader = Application.class.getClassLoader();
            String at = "android.app.ActivityThread";
            // Passing false loads the class without running its static initializers; any
            // reflection failure is caught and yields null, letting the caller fall through.
            Class<?> ActivityThread = Class.forName(at, false, classLoader);
            Method method = ActivityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object o = method.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String processNameUseApplicationGetProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 使用api 直接 获取进程名
            return Application.getProcessName();
        }
        return null;
    }

    private static String getProcessNameByLinuxProc() {
        int pid = android.os.Process.myPid();
        String processName = "";

        // 读取当前进程pid对应的cmdline文件 获取进程名
        File file = new File("/proc/" + pid + "/" + "cmdline");
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            // cmdline separates arguments with NUL bytes, which become spaces before trimming; an
            // empty file makes readLine return null, and that exception is caught, leaving "".
            processName = bufferedReader.readLine().replace((char)0x00,' ').trim();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String getProcessNameByLinuxSelfCmdline() {
        String processName = "";

        // 从cmdline文件中寻找进程名
        File file = new File("/proc/self/cmdline");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buf = new byte[128];

            //Get a zero-terminated String
            int i = 0;
            // Stops at end of stream (-1), at any byte of 32 or below such as the NUL terminator,
            // or after 128 bytes; for "com.app\0" this ends with i = 7.
            for (int b; ((b = fileInputStream.read()) > 32) && (i < buf.length); i++) {
                buf[i] = (byte) b;
            }
            if (i > 0) {
                // Decoded with the platform default charset.
                processName = new String(buf, 0, i);
            }
        } catch (Throwable e) {
            SLog.e("ProcessUtils", e);
            ExceptionReporter.report(e);
        } finally {
            // Runs whether or not the read succeeded.
            IoUtils.closeStream(fileInputStream);
        }
        return processName;
    }
}
