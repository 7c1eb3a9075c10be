/*
 * Implements AdReportConfig by returning the ad report URL from TrackerAppCompat unchanged, with
 * no caching, checking or fallback here.
 */
package com.dradenor.util;

import com.dradenor.infra.nlog_compat.TrackerAppCompat;
import com.meituan.robust.ChangeQuickRedirect;

import nlog.api.AdReportConfig;

/**
 * The ad report address, from TrackerAppCompat.
 */
public class ChannelServiceImpl implements AdReportConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getAdReportUrl() {
        return TrackerAppCompat.getADREPORTURL();
    }
}
