/*
 * Runnable with two jobs chosen by its type code. Type 0 hands a NetException to
 * NewV2PicManySearchActivity.onSearchError. Any other type treats the target as a PageRouter and
 * the payload as a route string, and resets routing from scratch. It sets two SpHelper flags,
 * deletes both saved route files and saves new route JSON built from that string. It then updates
 * the router's cache, clears the download record list and the module cache directory, and finally
 * cancels and restarts the router's periodic task.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.router.CacheRecordManager;
import com.syronix.router.HybridLog;
import com.syronix.router.PageRouter;
import com.syronix.router.RouteInfo;
import com.syronix.router.SpHelper;
import com.dradenor.gson.GsonUtils;

import app.ui4.ModuleFileLocator;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteResetTask implements Runnable {
    public final Object target;
    public final Serializable payload;
    public final int type;

    /**
     * Constructor order is type, payload, target. The payload is Serializable so that both a
     * NetException and a String fit.
     */
    public RouteResetTask(int i, Serializable serializable, Object obj) {
        this.type = i;
        this.target = obj;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NewV2PicManySearchActivity newV2PicManySearchActivity = (NewV2PicManySearchActivity) this.target;
                NetException netException = (NetException) this.payload;
                // When PatchProxy reports the static call as supported, onSearchError is not
                // called.
                if (PatchProxy.proxy(new Object[]{newV2PicManySearchActivity, netException}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8832, new Class[]{NewV2PicManySearchActivity.class, NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                newV2PicManySearchActivity.onSearchError(netException);
                return;
            default:
                PageRouter pageRouter = (PageRouter) this.target;
                String msg = (String) this.payload;
                // A PatchProxy takeover, a null route string or an empty route string ends the
                // task before any state changes.
                if (PatchProxy.proxy(new Object[]{msg}, pageRouter, PageRouter.changeQuickRedirect, false, 41272, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(msg)) {
                    return;
                }
                SpHelper.putBoolean("switch_router_host", true);
                SpHelper.putBoolean("sp_env_mode", true);
                // The two deletions are logged as one result that is true only if each file was
                // deleted; a file that does not exist counts as false.
                if (!PatchProxy.proxy(new Object[0], null, CacheRecordManager.changeQuickRedirect, true, 41098, new Class[0], Boolean.TYPE).isSupported) {
                    boolean delete = CacheRecordManager.defaultRouteFile.delete();
                    boolean delete2 = CacheRecordManager.backupRouteFile.delete();
                    HybridLog.logDebug("%s debugClearRouteFile result: %s ", "routev3", Boolean.valueOf(delete && delete2));
                }
                PatchProxyResult routeInfoResult = PatchProxy.proxy(new Object[]{msg}, null, RouteInfo.changeQuickRedirect, true, 41204, new Class[]{String.class}, RouteInfo.class);
                // Without a PatchProxy result, the RouteInfo is built from the route string with
                // fixed default values and an empty map.
                RouteInfo routeInfo = routeInfoResult.isSupported ? (RouteInfo) routeInfoResult.result : new RouteInfo(AppContext.getContext(), 1, "1970-01-01 08:00:00", 1L, msg, "", 1, new HashMap());
                JSONObject jSONObject = new JSONObject();
                try {
                    // The saved JSON wraps the serialized RouteInfo under data, with errNo 0 and
                    // errstr "success". If building fails, the exception is printed and the partly
                    // filled object is still saved.
                    jSONObject.put("data", new JSONObject(GsonUtils.toJson(routeInfo)));
                    jSONObject.put("errNo", 0);
                    jSONObject.put("errstr", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HybridLog.logDebug(" %s 替换默认路由文件 %s ", "RouteV3RouterManager", jSONObject.toString());
                String json = jSONObject.toString();
                CacheRecordManager.saveRouteJson(json);
                // The in-memory cache receives the same RouteInfo, so it matches the file just
                // written.
                pageRouter.routeCache.update(routeInfo);
                // Holds the CacheRecordManager class lock, so clearing the list and its saved copy
                // does not interleave with code synchronized on that class.
                synchronized (CacheRecordManager.class) {
                    if (!PatchProxy.proxy(new Object[0], null, CacheRecordManager.changeQuickRedirect, true, 41201, new Class[0], Void.TYPE).isSupported) {
                        try {
                            HybridLog.logDebug(" %s debugClear %s ", "RouteV3RecordUtils", "清除下载记录recordlist");
                            // Both the list and its saved copy are emptied; any failure is logged
                            // and does not stop the reset.
                            CacheRecordManager.recordList.clear();
                            SpHelper.saveRecordList("");
                        } catch (Throwable th) {
                            HybridLog.logError(" %s debugClear %s ", "RouteV3RecordUtils", th.toString());
                        }
                    }
                }
                if (!PatchProxy.proxy(new Object[0], null, ModuleFileLocator.changeQuickRedirect, true, 41466, new Class[0], Void.TYPE).isSupported) {
                    File moduleDir = CacheRecordManager.cacheDir;
                    // The directory is created first if absent, and its contents are then cleared.
                    if (!moduleDir.exists()) {
                        moduleDir.mkdirs();
                    }
                    FileUtils.clearDirectory(moduleDir);
                }
                // The old periodic task is cancelled, interrupting it if it is running, before a
                // new one is scheduled.
                pageRouter.scheduledTask.cancel(true);
                int i = SpHelper.getInt("period");
                // A stored period of -1 or 0 falls back to 5 minutes. For example, a stored 10
                // gives a 10-minute delay, while 0 gives 5.
                int i2 = i == -1 || i == 0 ? 5 : i;
                pageRouter.resetState();
                // An initial delay of 0 runs the periodic task right after resetState. After that,
                // each run is followed by the chosen delay in minutes.
                pageRouter.scheduledTask = pageRouter.scheduler.scheduleWithFixedDelay(pageRouter.periodicTask, 0L, i2, TimeUnit.MINUTES);
                return;
        }
    }
}
