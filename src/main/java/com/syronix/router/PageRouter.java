package com.syronix.router;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.ServerConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Resolves the app's hybrid page addresses. A route "zyb://&lt;module&gt;/page/&lt;page&gt;" names
 * page &lt;page&gt; of web module &lt;module&gt;; it opens from the module's package on disk when
 * one is installed (the route table says which version, by hash), else from the module's online
 * copy under "&lt;host&gt;/static/hy/&lt;module&gt;/&lt;page&gt;.html". Other addresses pass
 * through unchanged.
 *
 * The route table and the module packages come from the hybrid module server at routerUrl; this
 * build reaches no such server, so no package is installed and every route opens online, unless a
 * route table was put on disk (debug) and its packages into the module cache (CacheRecordManager).
 */
public class PageRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SCHEME = "zyb://";
    private static final String STATIC_PATH = "/static/hy/";
    private static final PageRouter INSTANCE = new PageRouter();

    /** Set while the app is in the background, when no module is fetched. */
    public volatile boolean isBackground;
    /** Set once the route table has been loaded (or there is none to load). */
    public volatile boolean loaded;

    private volatile String host;
    private volatile String routerUrl = "";

    /** The route table in use. */
    public final AnswerSheet routeCache = new AnswerSheet(this);
    public final RouteConfig routeConfig = new RouteConfig();

    /** Reloads of the route table run here, every "period" minutes once scheduled. */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final ScheduledExecutorService executor = scheduler;
    public final Runnable periodicTask = () -> load("period");
    public volatile boolean scheduleEnabled;
    public Runnable scheduleTask;
    public ScheduledFuture<?> scheduledTask;

    /** Which of the cache cleanups runs after the route table is loaded (the per-module sweep by default). */
    public static final class RouteConfig {
        public boolean newCleanerEnabled;
        public boolean webCacheEnabled;
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public static PageRouter instance() {
        return INSTANCE;
    }

    /** The web module an address belongs to, or null for one outside the hybrid modules. */
    public static String resolveModuleName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith(SCHEME)) {
            String rest = url.substring(SCHEME.length());
            int end = rest.indexOf('/');
            String module = end < 0 ? rest : rest.substring(0, end);
            int query = module.indexOf('?');
            module = query < 0 ? module : module.substring(0, query);
            return TextUtils.isEmpty(module) ? null : module;
        }
        int start = url.indexOf(STATIC_PATH);
        if (start >= 0) {
            String rest = url.substring(start + STATIC_PATH.length());
            int end = rest.indexOf('/');
            return end <= 0 ? null : rest.substring(0, end);
        }
        return null;
    }

    /** The host online copies are served from; the current server's when none is set. */
    public void updateHost(String host) {
        this.host = host;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl == null ? "" : routerUrl;
        loaded = false;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    /** The version of the route table in use; -1 while there is none. */
    public int getRouterVersion() {
        RouteInfo info = routeCache.routeInfo;
        return info == null ? -1 : info.version;
    }

    /** The address to open for url: a route resolved, anything else as it is. */
    public String resolveUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 41250, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (url == null || !url.startsWith(SCHEME)) {
            return url;
        }
        return toWebUrl(url);
    }

    /** The page a route key names. */
    public String resolve(String key) {
        return resolveUrl(key);
    }

    /** The online address of a route, keeping its query; anything else as it is. */
    public String toWebUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return url;
        }
        String module = resolveModuleName(url);
        if (module == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.startsWith("/page/")) {
            path = path.substring("/page/".length());
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (TextUtils.isEmpty(path)) {
            path = "index";
        }
        if (!path.endsWith(".html")) {
            path = path + ".html";
        }
        String base = TextUtils.isEmpty(host) ? ServerConfig.getBaseUrl() : host;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = uri.getEncodedQuery();
        String fragment = uri.getEncodedFragment();
        return base + STATIC_PATH + module + "/" + path + (TextUtils.isEmpty(query) ? "" : "?" + query)
                + (TextUtils.isEmpty(fragment) ? "" : "#" + fragment);
    }

    /** Loads the route table (for the reason given); there is none without a module server. */
    public void load(String reason) {
        reportStage("load:" + reason);
        if (TextUtils.isEmpty(routerUrl)) {
            loaded = true;
            reportStage("noRouter");
        }
    }

    public void onEnterForeground() {
        if (!loaded) {
            load("foreground");
        }
    }

    /** Fetches module moduleName's package; callback hears when that has ended. */
    public void downloadModule(String moduleName, RouterCallback callback) {
        reportStage("download:" + moduleName);
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** The hash of the module's package that the route table names, or null when it names none. */
    public String getModuleHash(String moduleName) {
        RouteInfo info = routeCache.routeInfo;
        RouteInfo.Module module = info == null || info.modules == null || moduleName == null ? null : info.modules.get(moduleName);
        return module == null || module.resources == null ? null : module.resources.hash;
    }

    /** The route table in use, as the debug page shows it. */
    public String getRouteData() {
        RouteInfo info = routeCache.routeInfo;
        int modules = info == null || info.modules == null ? 0 : info.modules.size();
        return "{\"version\":" + getRouterVersion() + ",\"routerUrl\":\"" + routerUrl + "\",\"modules\":" + modules + "}";
    }

    /** The downloaded module versions whose older files are still to be cleared. */
    public List<ModuleRecord> getRecords() {
        return CacheRecordManager.getRecords();
    }

    /** Takes record in as its module's version, the module's version in records becoming the previous one. */
    public void handleRecord(ModuleRecord record, List<ModuleRecord> records) {
        if (record == null) {
            return;
        }
        for (ModuleRecord old : records) {
            if (TextUtils.equals(old.moduleName, record.moduleName) && !TextUtils.equals(old.folderName, record.folderName)) {
                record.previousName = old.folderName;
            }
        }
        CacheRecordManager.update(record);
    }

    /** A downloaded package was unpacked: its version is taken in, then callback hears of it. */
    public void onModuleUnzipped(ModuleRecord record, RouterCallback callback) {
        handleRecord(record, getRecords());
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** The callback of a module fetch under way; none, since fetches end at once here. */
    public RouterCallback getCallback() {
        return null;
    }

    public void onResourceUpdated() {
        reportStage("resourceUpdated");
    }

    public void createScheduleTask() {
        scheduleTask = () -> load("schedule");
    }

    /** Forgets the route table in use, so that the next load takes it afresh. */
    public void resetState() {
        synchronized (routeCache.lock) {
            routeCache.loaded = false;
            routeCache.routeInfo = null;
        }
        loaded = false;
    }

    public void reportStage(String stage) {
        HybridLog.logDebug("PageRouter stage %s", stage);
    }
}
