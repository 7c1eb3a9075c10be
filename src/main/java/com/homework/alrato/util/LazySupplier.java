package com.homework.alrato.util;

import com.homework.alrato.dao.ReportDatabase;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.BridaNoConfig;
import report.dao.ReportLogDao;

import kotlin.jvm.functions.Function0;

/**
 * One supplier class for three lazy values, picked by kind: 0 gives the report DAO, 1 the
 * CacheHolder load result (kept inline there now), and anything else a BridaNoLogger.
 */
public final class LazySupplier implements Function0 {
    public final int kind;

    public LazySupplier(int i) {
        this.kind = i;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], (Object) null, AdReportManager.changeQuickRedirect, true, 30555, new Class[0], ReportLogDao.class);
                if (proxy2.isSupported) {
                    return (ReportLogDao) proxy2.result;
                }
                return AdReportManager.Companion.getDao();
            case 1:
                // Kind 1 was the AB item cache's load; abtest.CacheHolder now builds that map itself
                // (items(), from ABTestManager), and nothing builds kind 1 here.
                throw new UnsupportedOperationException("kind 1 is kept inline in abtest.CacheHolder");
            default:
                PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], (Object) null, BridaNoConfig.changeQuickRedirect, true, 24243, new Class[0], BridaNoConfig.BridaNoLogger.class);
                // A new logger is created on every call instead of being reused.
                return proxy6.isSupported ? (BridaNoConfig.BridaNoLogger) proxy6.result : new BridaNoConfig.BridaNoLogger();
        }
    }
}
