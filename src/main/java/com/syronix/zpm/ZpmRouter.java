/*
 * A process-wide entry point that decides whether module lookups run at all and hands the actual
 * config, update and download work to RouterManager2. init must run before fetchModule, because it
 * sets up preferences and RouterConfig. The manager is started only if setEnabled(true) was called
 * before init. fetchModule reports query events and gives a found module to the callback, either
 * as a cached file path or by starting a download. It returns the manager's status.
 */
package com.syronix.zpm;

import com.syronix.zpm.bean.ZPMBean;
import com.syronix.zpm.router.RouterConfig;
import com.syronix.zpm.router.RouterManager2;
import com.syronix.zpm.router.callback.ReportCallback;
import com.syronix.zpm.router.callback.UrlConfig;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.PrefUtil;
import com.syronix.zpm.util.ReportBuilder;

import java.io.File;

public class ZpmRouter {
    /**
     * Volatile so that a value set on one thread is seen by init and fetchModule running on
     * others.
     */
    private volatile boolean enabled;

    private ZpmRouter() {
    }


    public static ZpmRouter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final ZpmRouter instance = new ZpmRouter();
    }

    /**
     * Preferences and router config are set up even when disabled; only start() is skipped, so
     * enabling after init does not start the manager here.
     */
    public void init(UrlConfig config) {
        PrefUtil.init();
        RouterConfig.init(config);
        if (!enabled) {
            return;
        }
        RouterManager2.getInstance().start();
    }


    public int fetchModule(String moduleId, final ReportCallback callback) {
        // When disabled, the call fails fast with -10013 through both the callback and the return
        // value, and never touches the manager.
        if (!enabled) {
            if (callback != null) {
                callback.onReport(-10013, null);
            }
            return -10013;
        }
        // With no router bean loaded yet, the request is delegated to checkForUpdate, and none of
        // the query reports below are sent.
        if (RouterManager2.getInstance().getZpmBean() == null) {
            RouterManager2.getInstance().checkForUpdate(moduleId, callback);
            return RouterManager2.getInstance().getStatus();
        }
        // 先走报平台
        ReportBuilder.create("UpcQueryRatio").addParam("module", moduleId).addParam("status", "start").addParam("err", "0").addParam("errMsg", "").report();
        // 从记录中
        ZPMBean.Data.Module module = RouterManager2.getInstance().getModule(moduleId);
        if (module == null) {
            ReportBuilder.create("UpcQueryRatio").addParam("module", moduleId).addParam("status", "fail").addParam("err", "0").addParam("errMsg", "module not found").report();
            if (callback != null) {
                callback.onReport(-10005, moduleId);
            }
        } else {
            ReportBuilder.create("UpcQueryRatio").addParam("module", moduleId).addParam("status", "suc").addParam("err", "0").addParam("errMsg", "").report();
            if (callback != null) {
                // unClean is set only when there is a callback to receive the module.
                module.unClean = true;
                callback.onModule(module);
                File moduleFile = CacheFileUtil.getModuleFile(module.url, module.moduleName);
                //本地缓存文件存在,直接回调
                if (moduleFile != null && moduleFile.exists()) {
                    callback.onMessage(moduleFile.getAbsolutePath());
                } else {
                    //本地缓存文件不存在,需要下载
                    RouterManager2.getInstance().downloadModule(module, callback);
                }
            }
        }
        // A module that is not found is signalled to the callback with -10005, but the return
        // value still comes from the manager's status.
        return RouterManager2.getInstance().getStatus();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
