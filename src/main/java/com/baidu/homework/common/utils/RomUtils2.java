/*
 * Works out the device's ROM family once and caches it in a static volatile field. getRomType
 * first checks system properties, read by getSystemProperty, which runs the getprop shell command
 * and reads its first output line. If those are absent it falls back to substrings of
 * Build.MANUFACTURER. Both methods can be replaced by a patch through PatchProxy.
 */
package com.baidu.homework.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until getRomType first fills it. Being volatile, a value stored by one thread is seen
     * by the others.
     */
    public static volatile RomType romType;

    public enum RomType {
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

    public static RomType getRomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21112, new Class[0], RomType.class);
        if (result.isSupported) {
            return (RomType) result.result;
        }
        // Order decides ties. The MIUI property wins over the two EMUI keys, and the manufacturer
        // is only consulted when all three are empty.
        if (romType == null) {
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romType = RomType.MIUI;
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
                romType = RomType.EMUI;
            } else {
                String manu = Build.MANUFACTURER;
                if (TextUtils.isEmpty(manu)) {
                    romType = RomType.OTHER;
                } else if (manu.toLowerCase().contains("oppo")) {
                    romType = RomType.OPPO;
                } else if (manu.toLowerCase().contains("vivo")) {
                    romType = RomType.VIVO;
                } else if (manu.toLowerCase().contains("samsung")) {
                    romType = RomType.SAMSUNG;
                } else if (manu.toLowerCase().contains("lenovo")) {
                    romType = RomType.LENOVO;
                } else if (manu.toLowerCase().contains("meizu")) {
                    romType = RomType.MEIZU;
                } else {
                    romType = RomType.OTHER;
                }
            }
        }
        return romType;
    }

    /**
     * Returns the property's first output line, or null when running the command throws
     * IOException. An empty or missing property yields "" or null, and TextUtils.isEmpty treats
     * both as absent.
     */
    public static String getSystemProperty(String propName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{propName}, null, changeQuickRedirect, true, 21113, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            // The property name is appended to the command text as given.
            p = Runtime.getRuntime().exec("getprop ".concat(propName));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e2) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e3) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e4) {
                }
            }
            // Any other Throwable is rethrown after the reader is closed.
            throw th;
        } finally {
            // The finally block destroys the child process on every path, including the early
            // return of null.
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}
