/*
 * Holds a patch-redirect slot and a deprecated callback interface that receives a single quota
 * value.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

public class QuotaUpdaterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public interface QuotaUpdater {
        void updateQuota(long quota);
    }
}
