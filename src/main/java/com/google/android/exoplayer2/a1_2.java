/*
 * Runs one of two deferred jobs chosen by b0, with e0, f0 and g0 holding that job's inputs. Kind 0
 * builds an ImmutableList and hands it with a key to holder.c.m. Any other kind stores a bean on a
 * RouterController and writes the records to RecordStore. It then queues a CacheDownloadTask for
 * each status-1 record not already downloading. A PatchProxy check whose result isSupported ends
 * the job at that point.
 */
package com.google.android.exoplayer2;

import com.google.common.collect.ImmutableList;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import app.cache.download.CacheManager;
import app.cache.download.RouterController;

import com.syronix.zpm.util.RecordStore;
import com.syronix.zpm.util.ZpmLog;

import java.util.List;

public final class a1_2 implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;
    public final Object g0;

    /**
     * The Object slots hold different types per kind: holder, builder and key for kind 0, and
     * controller, bean and list otherwise. A mismatch throws ClassCastException in run().
     */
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
                // The list is built when run() executes, so it holds whatever the builder
                // contained at that moment and not at construction.
                holder.c.m(builder.build(), key);
                return;
            default:
                RouterController routerController = (RouterController) this.e0;
                ZPMBean bean = (ZPMBean) this.f0;
                List list = (List) this.g0;
                if (PatchProxy.proxy(new Object[]{bean, list}, routerController, RouterController.changeQuickRedirect, false, 41709, new Class[]{ZPMBean.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bean is stored before the empty check, so it is kept even when the list has
                // no records, and only a non-empty list reaches the store and the download scan.
                routerController.zpmBean = bean;
                ZpmLog.debug("\u5f00\u59cb\u66f4\u65b0 %S", list.toString());
                if (list.isEmpty()) {
                    return;
                }
                RecordStore.update(list);
                if (PatchProxy.proxy(new Object[0], routerController, RouterController.changeQuickRedirect, false, 41694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CacheManager cacheManager = routerController.cacheManager;
                if (!PatchProxy.proxy(new Object[]{new Integer(1)}, cacheManager, CacheManager.changeQuickRedirect, false, 41654, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Every stored record whose status is 1, copied under the store's class lock.
                    List<Record> activeRecords = RecordStore.listByStatus(1);
                    if (PatchProxy.proxy(new Object[]{activeRecords}, cacheManager, CacheManager.changeQuickRedirect, false, 41655, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    for (Record record : activeRecords) {
                        // Records whose name and upversion are already marked as downloading are
                        // skipped, so the same version is not queued twice.
                        if (RecordStore.isDownloading(record.name, record.upversion)) {
                            ZpmLog.debug(" %s  executeImpl \u5728\u961f\u5217\u4e2d, \u4e0d\u91cd\u590d\u6dfb\u52a0 module.priKey: %s", "CacheDownloader", record.getPrimaryKey());
                        } else {
                            CacheManager.CacheDownloadTask cacheDownloadTask = cacheManager.new CacheDownloadTask(record, null, 1);
                            // The record is marked before submit, so a later pass through this
                            // loop sees it as downloading even if its task has not started.
                            RecordStore.markDownloading(record.name, record.upversion);
                            cacheManager.resourceDispatcher.submit(cacheDownloadTask);
                            ZpmLog.debug(" %s  executeImpl add prioritizedTask %s", "CacheDownloader", record);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
