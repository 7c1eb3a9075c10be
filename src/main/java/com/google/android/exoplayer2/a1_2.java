package com.google.android.exoplayer2;

import com.google.common.collect.ImmutableList;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import app.cache.download.CacheManager;
import app.cache.download.RouterController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.zpm.CacheVersionStore;
import app.zpm.Logger2;

/**
 * Runs one of two actions chosen by b0. e0, f0 and g0 are cast to the types that case needs, so a
 * mismatched constructor call fails only when run.
 */
public final class a1_2 implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;
    public final Object g0;

    public a1_2(int taskType, Object task, Object info, Object records) {
        this.b0 = taskType;
        this.e0 = task;
        this.f0 = info;
        this.g0 = records;
    }

    @Override
    public final void run() {
        switch (this.b0) {
            case 0:
                b1_2 holder = (b1_2) this.e0;
                ImmutableList.Builder builder = (ImmutableList.Builder) this.f0;
                com.google.android.exoplayer2.source.s.b_2 key = (com.google.android.exoplayer2.source.s.b_2) this.g0;
                // The list is built here at run time, so it holds whatever the builder has when
                // this task runs.
                holder.c.m(builder.build(), key);
                return;
            default:
                RouterController routerController = (RouterController) this.e0;
                ZPMBean bean = (ZPMBean) this.f0;
                List list = (List) this.g0;
                // Each PatchProxy check that reports isSupported returns early and skips the rest
                // of the update.
                if (PatchProxy.proxy(new Object[]{bean, list}, routerController, RouterController.changeQuickRedirect, false, 41709, new Class[]{ZPMBean.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // zpmBean is stored even when the list turns out to be empty.
                routerController.zpmBean = bean;
                Logger2.log("\u5f00\u59cb\u66f4\u65b0 %S", list.toString());
                // An empty list stops here, so neither the store update nor any download happens.
                if (list.isEmpty()) {
                    return;
                }
                CacheVersionStore.update(list);
                if (PatchProxy.proxy(new Object[0], routerController, RouterController.changeQuickRedirect, false, 41694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CacheManager cacheManager = routerController.cacheManager;
                if (!PatchProxy.proxy(new Object[]{new Integer(1)}, cacheManager, CacheManager.changeQuickRedirect, false, 41654, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    List<Record> activeRecords;
                    // Records are read and filtered while holding the CacheVersionStore class
                    // lock, so other code synchronized on that class cannot change them mid-scan.
                    synchronized (CacheVersionStore.class) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(1)}, null, CacheVersionStore.changeQuickRedirect, true, 41816, new Class[]{Integer.TYPE}, List.class);
                        if (proxyResult.isSupported) {
                            activeRecords = (List<Record>) proxyResult.result;
                        } else {
                            CacheVersionStore.loadRecords();
                            ArrayList<Record> collected = new ArrayList<>();
                            activeRecords = collected;
                            // copy every stored record whose status is 1
                            for (Map.Entry<String, Record> entry : CacheVersionStore.records.entrySet()) {
                                Record value = entry.getValue();
                                if (value.status == 1) {
                                    collected.add(Record.clone(value));
                                }
                            }
                        }
                    }
                    if (PatchProxy.proxy(new Object[]{activeRecords}, cacheManager, CacheManager.changeQuickRedirect, false, 41655, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    for (Record record : activeRecords) {
                        // A record already marked as queued is only logged. Because it is marked
                        // before its task is added, repeated runs never add a second task for the
                        // same upversion and name.
                        if (CacheVersionStore.contains(record.upversion, record.name)) {
                            Logger2.log(" %s  executeImpl \u5728\u961f\u5217\u4e2d, \u4e0d\u91cd\u590d\u6dfb\u52a0 module.priKey: %s", "CacheDownloader", record.getPrimaryKey());
                        } else {
                            CacheManager.CacheDownloadTask cacheDownloadTask = cacheManager.new CacheDownloadTask(record, null, 1);
                            CacheVersionStore.put(record.upversion, record.name);
                            cacheManager.primaryCache.addTask(cacheDownloadTask);
                            Logger2.log(" %s  executeImpl add prioritizedTask %s", "CacheDownloader", record);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
