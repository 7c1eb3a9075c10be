/*
 * Reads /proc/cpuinfo once and answers whether the device's CPU is anything other than Intel.
 * isNotIntelCpu and isNotIntelDevice both use the same result: readCpuInfo parses the file into a
 * three-slot array, and isNotIntelCpu caches that array in a static field. Only slot 0, the vendor
 * slot, decides the answer. Every method first asks the Robust PatchProxy whether a patch handles
 * its method id, and returns the patch result if so.
 */
package com.baidu.homework.activity.fudao.guessnext;

import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CpuInfoDetector {
    /**
     * Hook read by PatchProxy.proxy; when it supplies a patch for a method id, that method returns
     * the patch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached output of readCpuInfo, filled on the first isNotIntelCpu call and reused by later
     * calls instead of rereading the file.
     */
    private static Object[] cpuInfo;
    static DialogUtils dialog = new DialogUtils();

    static {
        // The shared dialog is made non-cancelable once, when the class loads.
        dialog.setCancelable(false);
    }

    /**
     * Returns true unless slot 0 equals "INTEL" ignoring case, so a missing cache, a null slot or
     * any other vendor string all count as not Intel.
     */
    public static boolean isNotIntelCpu() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3399, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (cpuInfo == null) {
            cpuInfo = readCpuInfo();
        }
        Object[] objArr = cpuInfo;
        // For example, a file whose only model name line contains "Intel" leaves "INTEL" in slot 0
        // and yields false; a file with no model name line leaves slot 0 null and yields true.
        if (objArr == null || objArr[0] == null || !objArr[0].toString().equalsIgnoreCase("INTEL")) {
            return true;
        }
        return false;
    }

    public static boolean isNotIntelDevice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3400, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Gives the same answer as isNotIntelCpu, including its cached result.
        return isNotIntelCpu();
    }

    // Parses /proc/cpuinfo into [vendor, architecture or family, feature set]
    private static Object[] readCpuInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3401, new Class[0], Object[].class);
        if (proxy.isSupported) {
            return (Object[]) proxy.result;
        }

        // Slots are vendor, architecture or family, and feature set; any slot whose key never
        // appears stays null.
        Object[] objArr = new Object[3];
        try {
            InputStream is = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader input = new BufferedReader(ir);
            while (true) {
                try {
                    String line = input.readLine();
                    if (line == null) {
                        break;
                    }
                    // Only lines that split on ":" into exactly two parts are read, so blank lines
                    // and values holding a further colon are skipped.
                    String[] temp = line.split(":");
                    if (temp.length == 2) {
                        String key = temp[0].trim();
                        String val = temp[1].trim();
                        // "Processor" is matched case-sensitively, while the other keys ignore
                        // case.
                        if (key.compareTo("Processor") == 0) {
                            int pos = val.indexOf("") + 4;
                            String mArch = "";
                            // Collects characters from pos onward while each one matches the
                            // pattern, stopping at the first mismatch or the end of the value.
                            while (true) {
                                if (pos >= val.length()) {
                                    break;
                                }
                                String mStr = "" + val.charAt(pos);
                                if (mStr.matches("")) {
                                    mArch = mArch + mStr;
                                    pos++;
                                } else {
                                    break;
                                }
                            }
                            objArr[0] = "";
                            // Slot 1 holds either the string "unknown" or a parsed number, so
                            // readers must not assume one type.
                            if (TextUtils.isEmpty(mArch)) {
                                objArr[1] = "unknown";
                            } else {
                                objArr[1] = NumberParser.parseDouble(mArch);
                            }
                        } else if (key.compareToIgnoreCase("Features") == 0) {
                            if (val.contains("neon")) {
                                objArr[2] = "neon";
                            }
                        } else if (key.compareToIgnoreCase("model name") == 0) {
                            // Lines are handled in file order and later ones overwrite slots, so a
                            // Processor line after an Intel model name line resets slot 0.
                            if (val.contains("Intel")) {
                                objArr[0] = "INTEL";
                                objArr[2] = "atom";
                            }
                        } else if (key.compareToIgnoreCase("cpu family") == 0) {
                            // A cpu family line replaces whatever a Processor line put in slot 1.
                            objArr[1] = NumberParser.parseDouble(val);
                        }
                    }
                } catch (Throwable th) {
                    // Closes all three streams and rethrows. The outer catch then logs an
                    // Exception and returns the slots filled so far, while an Error keeps
                    // propagating.
                    input.close();
                    ir.close();
                    is.close();
                    throw th;
                }
            }

            input.close();
            ir.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unless a patch intercepts, the array itself is never null, even when the file cannot be
        // opened.
        return objArr;
    }
}
