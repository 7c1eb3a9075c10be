/*
 * Collects device facts as strings: the kernel boot id, total RAM, data-partition size, UI
 * language, processor count and the access time of /data/data. Each public method first asks
 * PatchProxy whether a redirect supplies the result, and returns that result if so. Otherwise it
 * computes the value itself, printing any failure and returning an empty string. Boot id and
 * processor count are cached in static fields, so later calls skip the read. The memory and
 * language calls go through AlraToSDK.getContext(), and a failure there also ends in an empty
 * string.
 */
package com.homework.alrato.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import com.homework.alrato.AlraToSDK;

public final class DeviceInfo2 {
    /**
     * Cached processor count; an empty string means it has not been computed yet.
     */
    public static String cpuCount = "";
    /**
     * Cached boot id; null or empty makes getBootId read the file again.
     */
    public static String bootId = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getBootId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30712, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "";
        try {
            if (bootId != null && !bootId.isEmpty()) {
                return bootId;
            }
            File file = new File("/proc/sys/kernel/random/boot_id");
            if (file.exists()) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    // If the file is empty, readLine returns null and trim throws; the inner catch
                    // then leaves str as "".
                    str = new BufferedReader(new InputStreamReader(fileInputStream)).readLine().trim();
                    if (!TextUtils.isEmpty(str)) {
                        // A 36-character boot id is kept whole. A shorter line makes substring
                        // throw before the assignment, so str keeps the full trimmed line.
                        str = str.substring(0, 36);
                    }
                } catch (Exception e) {
                    // Read failures are ignored; whatever was read so far is cached below.
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // An empty result is stored too, but the isEmpty check above means the next call retries
        // the read.
        bootId = str;
        return str;
    }

    public static String getTotalMemory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30715, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            ChangeQuickRedirect configRedirect = AlraToSDK.changeQuickRedirect;
            ActivityManager activityManager = (ActivityManager) AlraToSDK.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is a byte count written in decimal.
            return Long.toString(memoryInfo.totalMem);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTotalStorage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30716, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Total capacity is block size times block count, e.g. 4096 × 1,000,000 blocks gives
            // "4096000000".
            return Long.toString(statFs.getBlockSizeLong() * statFs.getBlockCountLong());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLanguage2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30719, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Configuration configuration = AlraToSDK.getContext().getResources().getConfiguration();
            // From API 24 the configuration holds a locale list, which is passed to HtmlLocaleHelper.c. Older
            // releases only have the single locale field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? androidx.core.app.HtmlLocaleHelper.c(configuration.getLocales()).getLanguage() : configuration.locale.getLanguage();
        } catch (Exception e) {
            // Any failure, including a missing context, yields "" instead of propagating.
            e.printStackTrace();
            return "";
        }
    }

    public static String getCpuCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30721, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // After the first call, the cached value is returned without querying Runtime again.
            if (!TextUtils.isEmpty(cpuCount)) {
                return cpuCount;
            }
            String valueOf = String.valueOf(Runtime.getRuntime().availableProcessors());
            cpuCount = valueOf;
            return valueOf;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAccessTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30713, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            StructStat stat = Os.stat("/data/data");
            // From API 27, st_atim gives seconds and nanoseconds, e.g. 120 s and 250000000 ns give
            // "120.250000000". Older releases only expose whole seconds, so ".0" is appended.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                StructTimespec structTimespec = stat.st_atim;
                return structTimespec.tv_sec + "." + structTimespec.tv_nsec;
            }
            return stat.st_atime + ".0";
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }
}
