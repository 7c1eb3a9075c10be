/*
 * Kotlin one-argument callback that receives the outcome of reporting a batch of stored records
 * for one network and position. The boxed invoke unboxes the flag for the primitive overload. That
 * overload asks the AdReportManager companion to delete the whole list, or to report the same
 * group again.
 */
package com.homework.alrato.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Completion callback for a group report. On success the stored records of the item list are
 * deleted. On failure it re-reports until the attempt count reaches 2.
 */
public final class ListRetryAction implements Function1<Boolean, kotlin.Unit> {
    public final String adnName;
    /**
     * Raw List passed unchanged both to deleteRecords and to reportGroup.
     */
    public final List itemList;
    public final int posId;
    /**
     * Attempt number of the group report that this callback answers.
     */
    public final int retryCount;

    public ListRetryAction(String adnName, int retryCount, int posId, List itemList) {
        this.retryCount = retryCount;
        this.adnName = adnName;
        this.posId = posId;
        this.itemList = itemList;
    }

    @Override
    public kotlin.Unit invoke(Boolean success) {
        // A null Boolean throws here when it is unboxed.
        return invoke(success.booleanValue());
    }

    public final kotlin.Unit invoke(boolean success) {
        int retryCount = this.retryCount;
        int posId = this.posId;
        String adnName = this.adnName;
        List itemList = this.itemList;
        // The patch lookup goes through AdReportManager's hook, not one held by this class.
        ChangeQuickRedirect changeQuickRedirect = AdReportManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Integer(retryCount), adnName, new Integer(posId), itemList,
                        new Byte(success ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 30568,
                new Class[]{int.class, String.class, int.class, List.class, boolean.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // Example: a failure with retryCount 1 reports the group again with 2; a failure with 2 or
        // more stops, and all items stay stored.
        if (success) {
            AdReportManager.Companion.deleteRecords(itemList);
        } else if (retryCount < 2) {
            // retry with an increased attempt count
            AdReportManager.Companion.reportGroup(adnName, posId, itemList, retryCount + 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
