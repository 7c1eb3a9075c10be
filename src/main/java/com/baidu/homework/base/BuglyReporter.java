/*
 * Connects the app's crash handling to Bugly in two directions. reportToBugly passes a caught
 * Throwable to Bugly's caught-exception handler. CrashFileListener, used as Bugly's crash
 * callback, adds no extra message or data and acts only in onCrashSaving: it builds an
 * AppErrorEvent with a level, a trimmed reason and the uptime, turns it into JSON with GsonUtils,
 * and appends it to a per-process file. Both working methods first ask PatchProxy whether an
 * installed Robust patch replaces them, and if one does they return the patch's result.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.ProcessNameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.library.Bugly;
import com.tencent.feedback.eup.CrashHandleListener;
import com.syronix.rlog.logger.AppErrorEvent;
import com.dradenor.gson.GsonUtils;

import app.util4.ByteXorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class BuglyReporter {
    /**
     * Patch redirect for this class. onCrashSaving also passes this field, not the listener's own
     * field, when it checks the static slots that guard the level, the event and the file write.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class CrashFileListener implements CrashHandleListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.tencent.feedback.eup.CrashHandleListener
        public final String getCrashExtraMessage(boolean z, String str, String str2, String str3, int i, long j) {
            return "";
        }

        @Override // com.tencent.feedback.eup.CrashHandleListener
        public final byte[] getCrashExtraData(boolean z, String str, String str2, String str3, int i, long j) {
            return new byte[0];
        }

        @Override // com.tencent.feedback.eup.CrashHandleListener
        public final void onCrashHandleStart(boolean z, String str) {
        }

        @Override // com.tencent.feedback.eup.CrashHandleListener
        public final boolean onCrashHandleEnd(boolean z) {
            return false;
        }

        @Override // com.tencent.feedback.eup.CrashHandleListener
        public final boolean onCrashSaving(boolean z, String str, String str2, String str3, String str4, int i, long j, String str5, String str6, String str7, String str8) {
            // The boolean is boxed as a Byte of 1 or 0 because the argument array holds objects,
            // while the Class array still records the real parameter types.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), str, str2, str3, str4, new Integer(i), new Long(j), str5, str6, str7, str8}, this, changeQuickRedirect, false, 15678, new Class[]{Boolean.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, Long.TYPE, String.class, String.class, String.class, String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), str}, null, BuglyReporter.changeQuickRedirect, true, 15675, new Class[]{Boolean.TYPE, String.class}, Integer.TYPE);
            // Level 2 for native crashes, 4 for ANRs, 0 otherwise
            int intValue = proxy2.isSupported ? ((Integer) proxy2.result).intValue() : z ? 2 : (str == null || !str.toUpperCase(Locale.ROOT).equals("ANR_EXCEPTION")) ? 0 : 4;
            // Example: a native crash with str2 "SIGSEGV" gives "2: SIGSEGV", then a newline, then
            // str4.
            String str9 = intValue + ": " + str2 + '\n' + str4;
            // Caps the reason at 512 characters; shorter text passes through unchanged.
            String substring = str9.length() > 512 ? str9.substring(0, 512) : str9;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(intValue), substring}, null, BuglyReporter.changeQuickRedirect, true, 15673, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                // Seconds since application_onCreate, truncated by integer division: 125,400 ms
                // gives 125, which is stored as ext1.
                long currentTimeMillis = (System.currentTimeMillis() - BaseApplication.application_onCreate) / 1000;
                AppErrorEvent appErrorEvent = new AppErrorEvent("AppCrash_Warning", intValue);
                appErrorEvent.setTime(System.currentTimeMillis());
                appErrorEvent.setErrorReason(substring);
                appErrorEvent.setExt1(String.valueOf(currentTimeMillis));
                String json = GsonUtils.toJson(appErrorEvent);
                // When a patch takes over the write, its boolean is dropped and false is returned
                // without touching the file.
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{json}, null, BuglyReporter.changeQuickRedirect, true, 15674, new Class[]{String.class}, Boolean.TYPE);
                if (proxy3.isSupported) {
                    ((Boolean) proxy3.result).booleanValue();
                    return false;
                }
                // Appends the event, xor-encoded, to the process's .crash file
                File file = new File(BaseApplication.getApplication().getFilesDir(), ProcessNameUtils.getProcessName(BaseApplication.getApplication()) + ".crash");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file, true);
                    // The file length is read before the write, so only a file that already has
                    // entries gets a leading newline, and that newline is xored along with the
                    // JSON.
                    if (file.length() > 0) {
                        json = "\n" + json;
                    }
                    fileOutputStream.write(ByteXorUtils.xorBytes(json.getBytes()));
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(fileOutputStream);
                }
            }
            return false;
        }
    }

    /**
     * A null Throwable is dropped. Otherwise Bugly gets the current thread, the Throwable and a
     * message such as "type:Default message:DefaultMessage" for str2 "Default" and str
     * "DefaultMessage".
     */
    public static void reportToBugly(String str, String str2, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{str, str2, th}, null, changeQuickRedirect, true, 15671, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported && th != null) {
            Bugly.handleCatchException(Thread.currentThread(), th, "type:" + str2 + " message:" + str, new byte[0]);
        }
    }
}
