package com.homework.alrato.util;

import android.app.Application;

import com.baidu.homework.base.AppContext;
import com.homework.alrato.dao.ReportDatabase;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.BridaNoConfig;
import abtest.CacheHolder;
import report.dao.ReportLogDao;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * One supplier class for three lazy values, picked by kind: 0 gives the report DAO, 1 the
 * CacheHolder load result, and anything else a BridaNoLogger.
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
                PatchProxyResult proxy5 = PatchProxy.proxy(new Object[0], (Object) null, CacheHolder.changeQuickRedirect, true, 25606, new Class[0], LinkedHashMap.class);
                if (proxy5.isSupported) {
                    return (LinkedHashMap) proxy5.result;
                }
                // Uses the cached Application when there is one, otherwise AppContext.instance.
                Application application = CacheHolder.cachedApp;
                if (application == null) {
                    application = AppContext.instance;
                }
                return CacheHolder.loader.load(application);
            default:
                PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], (Object) null, BridaNoConfig.changeQuickRedirect, true, 24243, new Class[0], BridaNoConfig.BridaNoLogger.class);
                // A new logger is created on every call instead of being reused.
                return proxy6.isSupported ? (BridaNoConfig.BridaNoLogger) proxy6.result : new BridaNoConfig.BridaNoLogger();
        }
    }
}
