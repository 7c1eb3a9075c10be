/*
 * Coordinates fetching the module list and downloading the module. startDownload builds update
 * requests from modules loaded by reflection plus any cert modules, runs a ModuleSyncTask on the
 * controller's executor, and receives the result through ZpmUpdateHandler. That handler leads to
 * ModuleLoadTask and then to downloadModule, whose ModuleDownloadTask passes the work to
 * CacheManager. The router bean is loaded lazily from cached files into a volatile field, and
 * getStatus reflects whether a router config file exists. The shared instance comes from
 * getInstance.
 */
package app.cache.download;

import androidx.annotation.NonNull;

import app.cert.CertManager;
import app.config3.ConfigMarker;
import anno.AnnoBean;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.generated.RouterModule;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.ThreadPools;
import com.syronix.zpm.router.exectue.ModuleSyncTask;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.ZpmLog;
import com.syronix.zpm.bean.UpdateModuleBean;
import com.syronix.zpm.bean.ZPMBean;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 总控制类
 *
 */
public final class RouterController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScheduledExecutorService scheduler = ThreadPools.getScheduledExecutor();
    public final CallbackExecutor executor = ThreadPools.create("RouterCon", 6);
    /**
     * The cache manager receives this controller's executor when it is constructed.
     */
    public final CacheManager cacheManager = new CacheManager(this.executor);
    public volatile boolean initialized;
    public volatile ZPMBean zpmBean;
    /**
     * Starts at -10002 and is rewritten on every getStatus call.
     */
    public volatile int status = -10002;
    public volatile ModuleSyncTask cache;

    public static RouterController getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41684, new Class[0], RouterController.class);
        if (proxy.isSupported) {
            return (RouterController) proxy.result;
        }
        // This is the holder-class pattern: the JVM creates INSTANCE once, on first access to
        // SingletonHolder, without explicit locking.
        return SingletonHolder.INSTANCE;
    }

    public final void startDownload(ModuleDownloadCallback params) {
        ModuleDownloadCallback callback =params;
        if (!PatchProxy.proxy(new Object[]{"knowledge_oaid_cert", callback}, this, changeQuickRedirect, false, 41688, new Class[]{String.class, ConfigMarker.class}, Void.TYPE).isSupported) {
            ArrayList<UpdateModuleBean> beans = createUpdateBeans();
            // An empty request list is reported as error -10014 straight away, and no sync task is
            // started.
            if (beans.isEmpty()) {
                callback.onError(-10014, "knowledge_oaid_cert");
                return;
            }
            ModuleSyncTask task = new ModuleSyncTask(beans, getModuleNames());
            // The handler receives the sync result and carries the rest of the flow forward with
            // the same callback.
            task.setListener(new ZpmUpdateHandler(this, callback));
            this.executor.execute(task);
        }
    }

    /**
     * 下载，其实是添加到cacheManager里面，通过cacheManager下载
     * @param module 需要下载的module
     * @param callback 回调
     */
    public final void downloadModule(ZPMBean.Data.Module module, ModuleDownloadCallback callback) {
        if (!PatchProxy.proxy(new Object[]{module, callback}, this, changeQuickRedirect, false, 41695, new Class[]{ZPMBean.Data.Module.class, ConfigMarker.class}, Void.TYPE).isSupported) {
            // The download decisions run on the executor, not on the calling thread.
            ModuleDownloadTask moduleDownloadTask = new ModuleDownloadTask(this, module, callback);
            this.executor.execute(moduleDownloadTask);
        }
    }

    /**
     * 生成更新参数
     *
     * @return 更新参数
     */
    public final ArrayList<UpdateModuleBean> createUpdateBeans() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41686, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<UpdateModuleBean> beans = new ArrayList<>();
        // Adds one request per loaded module, all under the same name. The version comes from a
        // matching entry in the cached bean, with the last match in iteration order winning. For
        // example, two loaded modules and a cached updateVersion of 7 give two requests at version
        // 7.
        ArrayList<AnnoBean> modules = loadModules();
        ZPMBean zpmBean = getZpmBean();
        if (zpmBean != null && !zpmBean.data.modules.isEmpty()) {
            int sizes = modules.size();
            int i = 0;
            while (i < sizes) {
                AnnoBean mod = modules.get(i);
                i++;
                long j = 0;
                for (ZPMBean.Data.Module module : zpmBean.data.modules.values()) {
                    String mName = module.moduleName;
                    if (mName.equals("knowledge_oaid_cert")) {
                        j = module.updateVersion;
                    }
                }
                beans.add(new UpdateModuleBean("knowledge_oaid_cert", j, "cert", "0.0.1"));
            }
        } else {
            int sizes = modules.size();
            int i = 0;
            while (i < sizes) {
                AnnoBean mod3 = modules.get(i);
                i++;
                beans.add(new UpdateModuleBean("knowledge_oaid_cert", 0, "cert", "0.0.1"));
            }
        }
        return beans;
    }

    @NonNull
    public final ArrayList<AnnoBean> loadModules() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41691, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<AnnoBean> modules = null;
        try {
            // Calls getModules reflectively on a new RouterModule. Any failure, such as a missing
            // class or method, is printed and treated as an empty list, so the list is never null
            // past this point.
            modules= (ArrayList<AnnoBean>) RouterModule.class.getMethod("getModules", new Class[0]).invoke(RouterModule.class.newInstance(), new Object[0]);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (modules == null) {
            modules = new ArrayList();
        }
        ArrayList<String> moduleNames = new ArrayList<>();
        int sizes = modules.size();
        int i = 0;
        while (i < sizes) {
            AnnoBean module = modules.get(i);
            i++;
            // moduleNames gets one entry per loaded module and is used only for the duplicate
            // check below.
            moduleNames.add("knowledge_oaid_cert");
        }
        PatchProxyResult certProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41692, new Class[0], ArrayList.class);
        ArrayList<AnnoBean> certModules;
        if (certProxy.isSupported) {
            certModules = (ArrayList<AnnoBean>) certProxy.result;
        } else {
            // The CertManager.getInstance() result is not used and the cert list starts empty, so
            // the loop below only runs when a patch supplies cert modules.
            CertManager.getInstance();
            certModules = new ArrayList<>();
        }
        for (AnnoBean module3 : certModules) {
            // When moduleNames already holds knowledge_oaid_cert, debug builds throw and other
            // builds log an error and skip the module; otherwise the module is appended.
            if (moduleNames.contains("knowledge_oaid_cert")) {
                if (AppContext.isDebug()) {
                    throw new RuntimeException("knowledge_oaid_cert已存在");
                }
                ZpmLog.error("knowledge_oaid_cert已存在");
            } else {
                modules.add(module3);
            }
        }
        return modules;
    }

    public final ArrayList<String> getModuleNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41693, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<String> modules = new ArrayList<>();
        // This calls loadModules again, so the reflection runs on every call; the result has one
        // name per loaded module.
        ArrayList<AnnoBean> moduleBeans = loadModules();
        int sizes = moduleBeans.size();
        int i = 0;
        while (i < sizes) {
            AnnoBean module = moduleBeans.get(i);
            i++;
            modules.add("knowledge_oaid_cert");
        }
        return modules;
    }


    public final ZPMBean getZpmBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41701, new Class[0], ZPMBean.class);
        if (proxy.isSupported) {
            return (ZPMBean) proxy.result;
        }
        // The bean is loaded from the cache on first use. A null load leaves the field null, so
        // the next call tries again.
        if (zpmBean == null) {
            zpmBean = CacheFileUtil.loadRouterBean();
        }
        return zpmBean;
    }

    public final int getStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41704, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Recomputed on every call: 0 when router config exists and -10002 otherwise. The field
        // only remembers the latest result.
        if (CacheFileUtil.hasRouterConfig()) {
            status = 0;
        } else {
            status = -10002;
        }
        return status;
    }

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final RouterController INSTANCE = new RouterController();
    }
}
