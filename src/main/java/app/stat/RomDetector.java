/*
 * Classifies the device ROM into a RomType and caches the result in the static romType field, so
 * later calls return the first answer. System properties are read by running getprop in a child
 * process. The EMUI properties are checked first, and only then does detection fall back to
 * substring checks on Build.MANUFACTURER. MarketConfig reads the type once when it loads.
 */
package app.stat;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomDetector {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache for detectRomType, where null means not yet detected. Nothing synchronizes it, so
     * concurrent first calls may each run detection.
     */
    public static RomType romType = null;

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

    public static RomType detectRomType() {
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = RomType.class;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 39368, paramTypes, returnType);
        if (proxy.isSupported) {
            return (RomType) proxy.result;
        }
        // Every branch below assigns romType, so detection runs only on the first call unless a
        // patch intercepts it.
        if (romType == null) {
            if (!TextUtils.isEmpty(getSystemProperty(""))) {
                romType = RomType.MIUI;
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
                // A non-empty value in either EMUI property is enough.
                romType = RomType.EMUI;
            } else {
                // The manufacturer checks are lowercase substring matches tested in order, so
                // "OPPO Mobile" matches "oppo" and becomes OPPO.
                String str = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(str)) {
                    if (str.toLowerCase().contains("oppo")) {
                        romType = RomType.OPPO;
                    } else if (str.toLowerCase().contains("vivo")) {
                        romType = RomType.VIVO;
                    } else if (str.toLowerCase().contains("samsung")) {
                        romType = RomType.SAMSUNG;
                    } else if (str.toLowerCase().contains("lenovo")) {
                        romType = RomType.LENOVO;
                    } else if (str.toLowerCase().contains("")) {
                        romType = RomType.MEIZU;
                    } else {
                        romType = RomType.OTHER;
                    }
                } else {
                    // A null or empty manufacturer string falls back to OTHER.
                    romType = RomType.OTHER;
                }
            }
        }
        return romType;
    }

    // Reads a system property through the getprop command
    public static String getSystemProperty(String name) {
        Class[] paramTypes = {String.class};
        Object[] args = {name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 39369, paramTypes, returnType);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        String readLine;
        Process process = null;
        try {
            // The name is appended after a space, as in "getprop ro.build.version.emui". Only the
            // first output line is read, and readLine returns null if there is no output.
            process = Runtime.getRuntime().exec("getprop ".concat(name));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            readLine = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException ignored) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignoredClose) {
                }
            }
            // Any IOException from starting the process or from reading yields null. Callers test
            // the result with TextUtils.isEmpty, which treats null the same as an empty value.
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignoredClose) {
                }
            }
            // Other throwables propagate after the reader is closed.
            throw th;
        } finally {
            if (process != null) {
                // Runs on every path, so the child process is always destroyed.
                process.destroy();
            }
        }
        try {
            // On the success path the reader was already closed, and closing a closed
            // BufferedReader has no effect.
            bufferedReader.close();
        } catch (IOException ignored) {
        }
        return readLine;
    }
}
