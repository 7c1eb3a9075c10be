/*
 * Kotlin one-argument callback that receives the outcome of reporting one stored record. The boxed
 * invoke unboxes the flag and hands it to the primitive overload. That overload asks the
 * AdReportManager companion to delete the record by its timestamp, or to report it again.
 */
package com.homework.alrato.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

/**
 * Completion callback for a record report. On success the stored record (id in timestamp) is
 * deleted. On failure it re-reports until the attempt count reaches 2.
 */
public final class IntRetryAction implements Function1<Boolean, kotlin.Unit> {
    public final int posId;
    public final long timestamp;
    public final String label;
    /**
     * Attempt number of the report that this callback answers.
     */
    public final int retryCount;

    public IntRetryAction(int retryCount, int posId, long timestamp, String label) {
        this.retryCount = retryCount;
        this.label = label;
        this.posId = posId;
        this.timestamp = timestamp;
    }

    @Override
    public kotlin.Unit invoke(Boolean success) {
        // A null Boolean throws here when it is unboxed.
        return invoke(success.booleanValue());
    }

    public final kotlin.Unit invoke(boolean success) {
        int retryCount = this.retryCount;
        int posId = this.posId;
        long timestamp = this.timestamp;
        String label = this.label;
        // The patch lookup goes through AdReportManager's hook, not one held by this class.
        ChangeQuickRedirect changeQuickRedirect = AdReportManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Integer(retryCount), label, new Integer(posId), new Long(timestamp),
                        new Byte(success ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 30569,
                new Class[]{int.class, String.class, int.class, long.class, boolean.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // Example: retryCount 0 or 1 with a failure reports again with 1 or 2; retryCount 2 or
        // more with a failure does nothing, and the record stays stored.
        if (success) {
            AdReportManager.Companion.deleteRecord(timestamp);
        } else if (retryCount < 2) {
            // retry with an increased attempt count
            AdReportManager.Companion.reportRecord(label, posId, timestamp, retryCount + 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
