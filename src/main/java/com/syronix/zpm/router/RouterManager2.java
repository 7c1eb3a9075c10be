/*
 * Singleton that keeps app modules in sync with a router configuration and downloads their
 * packages. start queues updateModules once on the pooled executor; it clears config files after
 * an app version change (otherwise it prunes stale resources), merges the cached router config
 * with module info obtained by reflection, and schedules a repeating ModuleSyncTask. Scheduled
 * results are stored in RecordStore and handed to the DownloadScheduler. An on-demand
 * checkForUpdate instead hands one module to a ReportCallback on the UI thread and downloads it.
 * Progress, error and start events reach that callback on the UI thread through a StatsCallback
 * wrapper.
 */
package com.syronix.zpm.router;

import android.text.TextUtils;

import com.syronix.anno.ModuleInfo;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.ThreadPools;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.UpdateModuleBean;
import com.syronix.zpm.bean.ZPMBean;
import com.syronix.zpm.router.callback.ReportCallback;
import com.syronix.zpm.router.callback.StatsCallback;
import com.syronix.zpm.router.exectue.ModuleSyncTask;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.PrefUtil;
import com.syronix.zpm.util.RecordStore;
import com.syronix.zpm.util.ZpmLog;
import com.dradenor.tp.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RouterManager2 {
    /**
     * Cached router config, loaded by updateModules or lazily by getZpmBean and read by getModule.
     */
    private volatile ZPMBean zpmBean;
    private volatile ModuleSyncTask updateTask;
    /**
     * -10002 until getStatus finds a cached config (then 0); onUpdateResult sets -10001 when a
     * sync yields no bean or no record list.
     */
    private volatile int status = -10002;
    /**
     * Set once start has queued the initial sync, so later start calls do nothing.
     */
    private volatile boolean started;
    private ScheduledExecutorService scheduler = ThreadPools.getScheduledExecutor();
    /**
     * Shares the executor below with sync tasks and explicit downloads.
     */
    private final DownloadScheduler dispatcher;

    private final CallbackExecutor executor =ThreadPools.create("RouterCon", 6);
    private RouterManager2() {
        // Field initializers run before the constructor body, so executor already exists here.
        dispatcher = new DownloadScheduler(executor);
    }

    public static RouterManager2 getInstance() {
        return InstanceHolder.instance;
    }

    public void start() {
        if (!started) {
            // The initial sync runs off the caller's thread.
            executor.execute(this::updateModules);
            started = true;
        }
    }

    /**
     * Builds one UpdateModuleBean per module. With a non-empty cached config, each configured
     * module keeps its updateVersion and takes hash and URL from the generated ModuleInfo of the
     * same name. Otherwise every generated module starts at version 0.
     */
    private void updateModules() {
        //检查新版本，升级版本,清空老的配置相关文件
        if (isVersionChanged()) {
            // The previously stored version is read to pick the files to delete before the current
            // version overwrites it.
            CacheFileUtil.deleteCfgFile(PrefUtil.getString2("appVersion"));
            PrefUtil.putString2("appVersion", CardType.getInstance().getAppVersion());
        } else {
            // Same app version: only stale resource packages are pruned.
            cleanStaleRecords();
        }
        //加载本地模块信息
        zpmBean = CacheFileUtil.loadRouterBean();
        ArrayList<UpdateModuleBean> moduleBeanArrayList = new ArrayList<>();
        ArrayList<ModuleInfo> moduleInfos=loadModules();
        if (zpmBean != null && zpmBean.data.modules.size()>0) {
            String hash="";
            String destUrl="";
            Iterator<ZPMBean.Data.Module> iterator = zpmBean.data.modules.values().iterator();
            while (iterator.hasNext()) {
                ZPMBean.Data.Module next = iterator.next();
                // Reset per module so a module with no matching ModuleInfo gets empty strings
                // instead of the previous module's values.
                hash="";
                destUrl="";
                // If several ModuleInfo entries share the name, the last one wins.
                for (ModuleInfo info:moduleInfos){
                    if(next.moduleName.equals(info.getModuleName())){
                        hash=info.getHash();
                        destUrl=info.getUrl();
                    }
                }
                moduleBeanArrayList.add(new UpdateModuleBean(next.moduleName, next.updateVersion,hash,destUrl));
            }
        } else {
            for (ModuleInfo next : moduleInfos) {
                moduleBeanArrayList.add(new UpdateModuleBean(next.getModuleName(), 0,next.getHash(),next.getUrl()));
            }
        }
        // No modules at all means nothing gets scheduled.
        if(moduleBeanArrayList.isEmpty()){
            return;
        }
        scheduleUpdates(moduleBeanArrayList);
    }

    /**
     * Syncs all generated modules at version 0 and reports only moduleName's entry to callback;
     * with no generated modules it returns without calling callback.
     */
    public void checkForUpdate(String moduleName, ReportCallback callback) {
        ArrayList<UpdateModuleBean> moduleBeanArrayList = new ArrayList<>();
        ArrayList<ModuleInfo> moduleInfos=loadModules();
        for (ModuleInfo next : moduleInfos) {
            moduleBeanArrayList.add(new UpdateModuleBean(next.getModuleName(), 0,next.getHash(),next.getUrl()));
        }
        if(moduleBeanArrayList.isEmpty()){
            return;
        }
        ModuleSyncTask task = new ModuleSyncTask(moduleBeanArrayList, getModuleNames());
        task.setListener((bean, forceUpdates) -> deliverModule(callback, moduleName, bean, forceUpdates));
        executor.execute(task);
    }

    private void deliverModule(ReportCallback callback, String moduleName, ZPMBean bean, List<Record> forceUpdates) {
        // A null callback or null bean drops the result without any report.
        if (callback != null && bean != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZPMBean.Data.Module module = bean.data.modules.get(moduleName);
                    if (module == null) {
                        // -10005 means the returned config has no module under that name.
                        callback.onReport(-10005, moduleName);
                        return;
                    }
                    callback.onModule(module);
                    // The download is queued on executor after onModule has returned.
                    downloadModule(module, callback);
                }
            });
        }
    }

    /**
     * 定时更新
     */
    private void scheduleUpdates(ArrayList<UpdateModuleBean> moduleBeanArrayList) {
        // Period is in minutes; a stored -1 or 0 falls back to 120. For example, a stored 30 runs
        // the task at once and then every 30 minutes.
        int period = PrefUtil.getInt2("period");
        if (period == -1 || period == 0) {
            period = 120;
        }
        // The task is created once and reused, so later calls schedule it with its original module
        // list.
        if (updateTask == null) {
            createUpdateTask(moduleBeanArrayList);
        }
        scheduler.scheduleAtFixedRate(updateTask, 0, period, TimeUnit.MINUTES);
    }

    private void createUpdateTask(ArrayList<UpdateModuleBean> moduleBeanArrayList) {
        updateTask = new ModuleSyncTask(moduleBeanArrayList, getModuleNames());
        updateTask.setListener((bean, forceUpdates) -> onUpdateResult(bean, forceUpdates));
    }

    private void onUpdateResult(ZPMBean bean, List<Record> forceUpdates) {
        // A missing bean or record list marks the sync as failed.
        if (bean == null || forceUpdates == null) {
            status = -10001;
            return;
        }
        ZpmLog.debug("开始更新 %S", forceUpdates.toString());
        if (forceUpdates == null || forceUpdates.isEmpty()) {
            return;
        }
        // Records are stored before dispatch so the scheduler can see them.
        RecordStore.update(forceUpdates);
        triggerDispatch();
    }

    private ArrayList<ModuleInfo> loadModules() {
        ArrayList<ModuleInfo> moduleInfos=null;
        try {
            // Reflective lookup of the generated module list; any failure (missing class or
            // method, invocation error, bad cast) gives an empty list and a printed stack trace.
            Class routerModuleClass=Class.forName("com.syronix.generated.RouterModule");
            Method getModule= routerModuleClass.getMethod("getModules");
            moduleInfos = new ArrayList<>();
            // A single element that is not a ModuleInfo discards the whole list.
            for (Object info : (List<?>) getModule.invoke(routerModuleClass.newInstance())) {
                moduleInfos.add((ModuleInfo) info);
            }
        } catch (Throwable throwable) {
            moduleInfos = null;
            throwable.printStackTrace();
        }
        if(moduleInfos==null){
            return new ArrayList<>();
        }
        return moduleInfos;
    }


    /**
     * Only modules whose flag is 1 are named; reflection runs again on each call.
     */
    public ArrayList<String> getModuleNames() {
        ArrayList<String> moduleNames = new ArrayList<>();
        ArrayList<ModuleInfo> moduleInfos=loadModules();
        if (moduleInfos != null) {
            for (ModuleInfo next : moduleInfos) {
                if (next.getFlag() == 1) {
                    moduleNames.add(next.getModuleName());
                }
            }
        }
        return moduleNames;
    }

    public void triggerDispatch() {
        // Asks the scheduler to process records in status 1, the same status doDownload assigns.
        dispatcher.scheduleByStatus(1);
    }

    public void downloadModule(final ZPMBean.Data.Module module, final ReportCallback callback) {
        executor.execute(() -> doDownload(module, callback));
    }

    /**
     * 指定下载
     */
    private void doDownload(ZPMBean.Data.Module module, final ReportCallback callback) {
        // A Record built from the module is marked status 1 and handed straight to the scheduler,
        // so progress reaches callback.
        Record record = Record.clone(module);
        record.status = 1;
        dispatcher.download(record, createDownloadCallback(record, callback));
    }

    public List<Record> getRecords() {
        return RecordStore.listAll();
    }

    /**
     * 清理无用资源包
     */
    private void cleanStaleRecords() {
        List<Record> list = getRecords();
        if (list == null || list.isEmpty()) {
            return;
        }
        // A record is skipped when it has no hash, is downloading, is marked unClean or is not a
        // managed resource; for the rest, old files are cleared by name, hash, download-URL middle
        // part and url.
        for (Record record : list) {
            if (TextUtils.isEmpty(record.hash))
                continue;
            if (record.isTaskDownloading())
                continue;
            if (record.unClean)
                continue;
            if (!record.isManageResource)
                continue;
            String sha256 = "";
            if (!TextUtils.isEmpty(record.dUrl)) {
                sha256 = CacheFileUtil.getNameMiddlePart(record.dUrl);
            }
            // Guarantees a non-null string for clearOldResources.
            if (TextUtils.isEmpty(sha256)) {
                sha256 = "";
            }
            CacheFileUtil.clearOldResources(record.name, record.hash, sha256, record.url);
        }
    }

    public ZPMBean.Data.Module getModule(String name) {
        // Loads the config lazily; the next line needs it to be non-null.
        getZpmBean();
        return zpmBean.data.modules.get(name);
    }

    public ZPMBean getZpmBean() {
        if (zpmBean == null) {
            zpmBean = CacheFileUtil.loadRouterBean();
        }
        return zpmBean;
    }

    public boolean isVersionChanged() {
        // True when the stored app version differs from the current one.
        return !PrefUtil.getString2("appVersion").equals(CardType.getInstance().getAppVersion());
    }

    public int getStatus() {
        // Recomputed on each call from the presence of a cached config, replacing any -10001 set
        // by onUpdateResult.
        status = CacheFileUtil.hasRouterConfig() ? 0 : -10002;
        return status;
    }


    /**
     * Each event is posted to the UI thread; with a null callback every event is dropped.
     */
    public StatsCallback createDownloadCallback(final Record record,
                                                final ReportCallback callback) {
        return new StatsCallback() {
            @Override
            public void onReport(final long current, final long total) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> notifyProgress(callback, current, total));
                }

            }

            @Override
            public void onReport(final int code, final String message) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> notifyError(callback, code, message));
                }

            }

            @Override
            public void onStart() {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> notifyStart(record, callback));
                }
            }
        };
    }

    private static void notifyProgress(ReportCallback callback, long current, long total) {
        callback.onReport(current, total);
    }

    private static void notifyError(ReportCallback callback, int code, String message) {
        callback.onReport(code, message);
    }

    private static void notifyStart(Record record, ReportCallback callback) {
        // The file path is derived from url and name on the first start event, written back into
        // the record, then passed to onMessage.
        if (TextUtils.isEmpty(record.filePath)) {
            record.filePath = CacheFileUtil.getModuleFile(record.url, record.name).getAbsolutePath();
        }
        callback.onMessage(record.filePath);
    }

    /**
     * Holder idiom: the instance is created on first getInstance call, under the JVM's thread-safe
     * class initialization.
     */
    public static class InstanceHolder {
        private static final RouterManager2 instance = new RouterManager2();
    }
}
