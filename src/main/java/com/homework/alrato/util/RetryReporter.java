/*
 * Callback that receives whether a status report succeeded. On failure it either calls
 * reportStatus again with the attempt number plus one, or, once attempts run out, stores the
 * record. On success it does nothing.
 */
package com.homework.alrato.util;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class RetryReporter implements Function1<Boolean, kotlin.Unit> {
    /**
     * Which try this callback belongs to. It is compared against 2 to decide between another try
     * and storing the record.
     */
    public final int attempt;
    public final String logContent;
    public final int logType;

    public RetryReporter(int i, String str, int i2) {
        this.attempt = i;
        this.logContent = str;
        this.logType = i2;
    }

    public final kotlin.Unit invoke(Boolean obj) {
        // Unboxing a null Boolean here throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(this.attempt), this.logContent, Integer.valueOf(this.logType), Byte.valueOf(booleanValue ? (byte) 1 : (byte) 0)}, (Object) null, AdReportManager.changeQuickRedirect, true, 30570, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, kotlin.Unit.class);
        if (proxy.isSupported) {
            return (kotlin.Unit) proxy.result;
        }
        int i = this.attempt;
        String str = this.logContent;
        int i2 = this.logType;
        if (!booleanValue) {
            // From attempt 0, failures go 0 to 1 to 2. A failure at attempt 2 or higher stores the
            // record instead.
            if (i < 2) {
                AdReportManager.Companion.reportStatus(str, i2, i + 1);
            } else {
                // A separate PatchProxy check guards the store, and storeRecord runs only when
                // that check is not supported.
                PatchProxyResult launchProxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i2)}, null, AdReportManager.changeQuickRedirect, true, 30567, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
                if (!launchProxy.isSupported) {
                    // Out of retries: store the record in the background
                    AdReportManager.Companion.storeRecord(str, i2);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
