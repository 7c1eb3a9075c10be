/*
 * Detects the device OS flavour and caches it. System properties, read by running the getprop
 * shell command, are checked first. Build.MANUFACTURER substrings are checked next, with OTHER as
 * the fallback. getSystemProperty starts a process on each call, so the cache in mOsType limits
 * that cost to detection runs. isMIUI and the other utility classes read the cached result.
 */
package com.dradenor.imp.util;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsTypeUtil {
    private static final String EMUI_LEVEL = "ro.build.hw_emui_api_level";
    private static final String EMUI_NAME = "ro.build.version.emui";
    private static final String LENOVO = "lenovo";
    private static final String MEIZU = "meizu";
    private static final String MIUI_NAME = "ro.miui.ui.version.name";
    private static final String OPPO = "oppo";
    private static final String SAMSUNG = "samsung";
    private static final String VIVO = "vivo";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached detection result. It is null until getOsType first completes detection and is only
     * assigned there.
     */
    private static OsType mOsType;

    /**
     * Declaration order matters because AppStoreUtils picks store packages by ordinal: 3 for OPPO
     * and 4 for VIVO.
     */
    public enum OsType {
        OTHER,
        MIUI,
        EMUI,
        OPPO,
        VIVO,
        SAMSUNG,
        LENOVO,
        MEIZU;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static OsType getOsType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45315, new Class[0], OsType.class);
        if (proxy.isSupported) {
            return (OsType) proxy.result;
        }
        if (mOsType == null) {
            // A non-empty MIUI version name takes priority over every other check. A null from
            // getSystemProperty after an IO failure counts as empty.
            if (!TextUtils.isEmpty(getSystemProperty(MIUI_NAME))) {
                mOsType = OsType.MIUI;
            } else if (!TextUtils.isEmpty(getSystemProperty(EMUI_NAME)) || !TextUtils.isEmpty(getSystemProperty(EMUI_LEVEL))) {
                mOsType = OsType.EMUI;
            } else {
                String str = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(str)) {
                    // Matching is a lowercase substring test in fixed order, and the first match
                    // wins. For example, a manufacturer of "Oppo Mobile" maps to OPPO.
                    if (str.toLowerCase().contains(OPPO)) {
                        mOsType = OsType.OPPO;
                    } else if (str.toLowerCase().contains(VIVO)) {
                        mOsType = OsType.VIVO;
                    } else if (str.toLowerCase().contains(SAMSUNG)) {
                        mOsType = OsType.SAMSUNG;
                    } else if (str.toLowerCase().contains(LENOVO)) {
                        mOsType = OsType.LENOVO;
                    } else if (str.toLowerCase().contains("meizu")) {
                        mOsType = OsType.MEIZU;
                    } else {
                        mOsType = OsType.OTHER;
                    }
                } else {
                    // A null or empty manufacturer falls back to OTHER.
                    mOsType = OsType.OTHER;
                }
            }
        }
        return mOsType;
    }

    public static String getSystemProperty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 45316, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + str);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is returned. A process that prints nothing gives null.
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            return readLine;
        } catch (IOException unused) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused3) {
                }
            }
            throw th;
        } finally {
            // Destroys the child process on every path, including after a return or rethrow.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isMIUI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45317, new Class[0], Boolean.TYPE);
        // Compares against the cached detection, so getprop processes are started only if
        // getOsType has not yet run.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : OsType.MIUI.equals(getOsType());
    }
}
