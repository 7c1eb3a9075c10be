/*
 * Runs on the controller's executor to start the download of one module. It builds a Record from
 * the module, wraps the caller's callback in a DownloadListener, and for managed resources reports
 * success at once when the record is finished or not enabled for download. Otherwise it wraps the
 * record in a CacheDownloadTask and picks the resource or default dispatcher. It then either hands
 * the new listener to a matching pending task or submits the task, raising its priority on a
 * PriorityTaskQueue when RecordStore already marks it as downloading. PatchProxy checks along the
 * way can end the run early.
 */
package app.cache.download;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import app.config3.ConfigMarker;
import app.config3.DownloadCallback;
import app.task4.PrioritizedCallable;
import app.task4.PriorityTaskQueue;
import app.task4.TaskDispatcher;
import com.syronix.zpm.util.RecordStore;
import com.syronix.zpm.util.ZpmLog;

/**
 * 类描述：处理下载部分的一些逻辑, 比如之前是否已经下载过等
 */
public final class ModuleDownloadTask implements Runnable {
    public final RouterController owner;
    public final ZPMBean.Data.Module module;
    public final ModuleDownloadCallback callback;

    public ModuleDownloadTask(RouterController owner, ZPMBean.Data.Module module, ModuleDownloadCallback callback) {
        this.owner = owner;
        this.module = module;
        this.callback = callback;

    }

    @Override
    public final void run() {
        ZPMBean.Data.Module module = this.module;
        ModuleDownloadCallback callback = this.callback;
        RouterController owner = this.owner;
        // This check uses RouterController's redirect, not this class's, so a supported result
        // there ends the run before any record is built.
        if (PatchProxy.proxy(new Object[]{module, callback}, owner, RouterController.changeQuickRedirect, false, 41707,
                new Class[]{ZPMBean.Data.Module.class, ConfigMarker.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the record with Record.clone and sets status 1 on it before any of the checks
        // below.
        Record record = Record.clone(module);
        record.status = 1;
        CacheManager cacheManager = owner.cacheManager;
        PatchProxyResult listenerProxy = PatchProxy.proxy(new Object[]{record, callback}, owner, RouterController.changeQuickRedirect, false,
                41705, new Class[]{Record.class, ConfigMarker.class}, DownloadCallback.class);
        DownloadCallback listener;
        if (listenerProxy.isSupported) {
            listener = (DownloadCallback) listenerProxy.result;
        } else {
            // The listener keeps both the caller's callback and this record, so a later success
            // reports this record's file path.
            listener = new DownloadListener(callback, record);
        }
        // These are two CacheManager hooks. Because of the short-circuit ||, the second is only
        // consulted when the first is not supported, and either one stops the run before any
        // dispatch.
        if (PatchProxy.proxy(new Object[]{record, listener}, cacheManager, CacheManager.changeQuickRedirect, false, 41656,
                new Class[]{Record.class, DownloadCallback.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{record, listener}, cacheManager, CacheManager.changeQuickRedirect, false, 41657,
                new Class[]{Record.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isManageResource = record.isManageResource;
        // A managed resource that is already finished reports success straight away and nothing is
        // queued.
        if (isManageResource && record.status == 3) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // A managed resource whose record says download is not enabled is also reported as
        // success, again with nothing queued.
        if (isManageResource && !record.checkResourceDownloadEnable()) {
            ZpmLog.debug("%s executePriorityTask \u591a\u7ebf\u7a0b\u540c\u6b65\u60c5\u51b5 \u6dfb\u52a0\u4efb\u52a1\u524d, \u5f53\u524drecord\u5df2\u4e0b\u8f7d\u8fc7\u4e86; record:: %s",
                    "CacheDownloader", record);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        CacheManager.CacheDownloadTask task = cacheManager.new CacheDownloadTask(record, listener, 0);
        // Managed resources and other records use separate dispatchers, so the duplicate check and
        // priority handling below apply to each dispatcher separately.
        TaskDispatcher dispatcher = record.isManageResource ? cacheManager.resourceDispatcher : cacheManager.defaultDispatcher;
        if (PatchProxy.proxy(new Object[]{dispatcher, task, record, listener}, cacheManager, CacheManager.changeQuickRedirect, false,
                41658, new Class[]{TaskDispatcher.class, CacheManager.CacheDownloadTask.class, Record.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult existsProxy = PatchProxy.proxy(new Object[]{task}, dispatcher, TaskDispatcher.changeQuickRedirect,
                false, 41724, new Class[]{PrioritizedCallable.class}, Boolean.TYPE);
        // Without a patch, a duplicate is found by wrapping the new task in a QueuedTask and
        // matching it against the dispatcher's single pending task; the rest of the queue is not
        // compared.
        if (existsProxy.isSupported ? (Boolean) existsProxy.result : dispatcher.new QueuedTask(task).matches(dispatcher.getPendingTask())) {
            // the task is already queued: only hand over the new callback
            TaskDispatcher.QueuedTask head = dispatcher.getPendingTask();
            // The new listener replaces the callback on the pending task, dropping the callback that
            // task had before.
            CacheManager.CacheDownloadTask running = head != null ? head.getRequest() : null;
            // If there is no listener or no pending request, the new listener is dropped and the
            // existing callback stays in place.
            if (listener != null && running != null) {
                running.callback = listener;
            }
            return;
        }
        // The priority bump applies only to a PriorityTaskQueue dispatcher, and only when
        // RecordStore already marks this name and upversion as downloading.
        if (dispatcher instanceof PriorityTaskQueue) {
            String name = record.name;
            if (RecordStore.isDownloading(name, record.upversion)) {
                // Takes the static counter's current value as this task's priority and then
                // advances the counter. For example, a counter of 5 gives the task priority 5 and
                // leaves the counter at 6, which is the value logged.
                int priority = CacheManager.priorityCounter;
                int next = priority + 1;
                CacheManager.priorityCounter = next;
                task.priority = priority;
                ZpmLog.debug(" %s  insertTaskToExecuteDelegate \u4f18\u5148\u7ea7\u961f\u5217\u9700\u8c03\u9ad8\u4f18\u5148\u7ea7 moduleName:%s; Priority: %s",
                        "CacheDownloader", record.name, next);
            }
        }
        dispatcher.submit(task);
        if (record.isManageResource) {
            String name = record.name;
            // The name and version are marked after submission, so a later request for the same
            // record on a PriorityTaskQueue gets the priority bump above.
            RecordStore.markDownloading(name, record.upversion);
        }
        ZpmLog.debug(" %s  insertTaskToExecuteDelegate add prioritizedTask %s", "CacheDownloader", record);
    }
}
