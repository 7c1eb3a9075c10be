/*
 * Classifies the device ROM into RomType by reading system properties with the getprop shell
 * command and, if none match, by matching substrings of Build.MANUFACTURER. The result is cached
 * in a static field after the first call, so later calls start no processes. Each property probe
 * in the detection goes through the public getSystemProperty.
 */
package com.syronix.imp.device;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached detection result; null until getRomType first completes.
     */
    private static RomType romType;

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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27588, new Class[0], RomType.class);
        if (proxy.isSupported) {
            return (RomType) proxy.result;
        }
        if (romType == null) {
            // Checks run in a fixed order, and the first match wins: the MIUI property, then
            // either of two EMUI properties, then the manufacturer name. A property counts as
            // present only when getprop returns a non-empty line, and a null from a failed read
            // counts as absent.
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romType = RomType.MIUI;
            } else {
                if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
                    romType = RomType.EMUI;
                } else {
                    String str = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(str)) {
                        // Matching is a case-insensitive substring test: a manufacturer "OPPO"
                        // lowercases to "oppo" and gives OPPO. An unmatched or empty manufacturer
                        // gives OTHER.
                        if (str.toLowerCase().contains("oppo")) {
                            romType = RomType.OPPO;
                        } else if (str.toLowerCase().contains("vivo")) {
                            romType = RomType.VIVO;
                        } else if (str.toLowerCase().contains("samsung")) {
                            romType = RomType.SAMSUNG;
                        } else if (str.toLowerCase().contains("lenovo")) {
                            romType = RomType.LENOVO;
                        } else if (str.toLowerCase().contains("meizu")) {
                            romType = RomType.MEIZU;
                        } else {
                            romType = RomType.OTHER;
                        }
                    } else {
                        romType = RomType.OTHER;
                    }
                }
            }
        }
        return romType;
    }

    /**
     * Runs getprop with the property name and returns the first line of its output, or null on an
     * IOException. The process is destroyed in finally on every path, and throwables other than
     * IOException propagate after the reader is closed.
     */
    public static String getSystemProperty(String property) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{property}, null, changeQuickRedirect, true, 27589, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        String readLine;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + property);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            readLine = bufferedReader.readLine();
            bufferedReader.close();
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
                } catch (IOException unused2) {
                }
            }
            throw th;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // On success the reader was already closed inside try, and a second close of a
        // BufferedReader has no effect.
        try {
            bufferedReader.close();
        } catch (IOException unused) {
        }
        return readLine;
    }
}
