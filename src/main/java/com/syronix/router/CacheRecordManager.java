package com.syronix.router;

import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.utils.FileUtils;
import com.dradenor.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hybrid module cache on disk: its folder (one folder a module, holding the module's packages
 * and catalogs), the route table file, the records of downloaded module versions whose older files
 * are still to be cleared at the next cold start, and the module entries saved from the route
 * table. Records and entries are kept in the "sp_router" preferences.
 */
public final class CacheRecordManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String KEY_MODULES = "sp_moduleList";

    public static final File cacheDir = new File(AppContextHolder.getContext().getFilesDir(), "hybrid_modules");
    public static final File defaultRouteFile = new File(AppContextHolder.getContext().getFilesDir(), "hybrid_route.json");
    public static final File backupRouteFile = new File(AppContextHolder.getContext().getFilesDir(), "hybrid_route.json.bak");

    /** Guarded by the class lock, like every change below. */
    public static final List<ModuleRecord> recordList = readList("sp_recordList", new TypeToken<List<ModuleRecord>>() {
    }.getType());
    private static final Map<String, CacheEntity> modules = new ConcurrentHashMap<>();
    /** The resource addresses fetched ahead of time. */
    private static final Set<String> resources = new HashSet<>();

    static {
        List<CacheEntity> saved = readList(KEY_MODULES, new TypeToken<List<CacheEntity>>() {
        }.getType());
        for (CacheEntity entity : saved) {
            if (entity != null && entity.name != null) {
                modules.put(entity.name, entity);
            }
        }
    }

    private CacheRecordManager() {
    }

    private static <T> List<T> readList(String key, java.lang.reflect.Type type) {
        String json = SpHelper.getPrefs().getString(key, "");
        List<T> list = TextUtils.isEmpty(json) ? null : GsonUtils.fromJsonSafe(json, type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Where downloads and copies are staged before they are moved into a module folder. */
    public static File getTempFolder() {
        File temp = new File(AppContextHolder.getContext().getCacheDir(), "hybridTemp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp;
    }

    public static synchronized List<ModuleRecord> getRecords() {
        return new ArrayList<>(recordList);
    }

    /** Keeps record as the module's latest download, in place of an earlier one of the module. */
    public static synchronized void update(ModuleRecord record) {
        if (record == null || record.moduleName == null) {
            return;
        }
        for (int i = recordList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(recordList.get(i).moduleName, record.moduleName)) {
                recordList.remove(i);
            }
        }
        recordList.add(record);
        SpHelper.saveRecordList(recordList);
    }

    public static void updateModuleHash(String moduleName, String hash) {
        ModuleRecord record = new ModuleRecord();
        record.moduleName = moduleName;
        record.folderName = hash;
        record.hash = hash;
        update(record);
    }

    /** Drops the module's record of that version (its hash or folder name) once it is handled. */
    public static synchronized void removeRecord(String moduleName, String version) {
        boolean removed = false;
        for (int i = recordList.size() - 1; i >= 0; i--) {
            ModuleRecord record = recordList.get(i);
            if (TextUtils.equals(record.moduleName, moduleName)
                    && (TextUtils.equals(record.hash, version) || TextUtils.equals(record.folderName, version))) {
                recordList.remove(i);
                removed = true;
            }
        }
        if (removed) {
            SpHelper.saveRecordList(recordList);
        }
    }

    public static CacheEntity getModule(String moduleName) {
        return moduleName == null ? null : modules.get(moduleName);
    }

    public static synchronized void saveModule(CacheEntity entity) {
        if (entity != null && entity.name != null) {
            modules.put(entity.name, entity);
            saveModules();
        }
    }

    public static synchronized void saveModules(List<CacheEntity> entities) {
        for (CacheEntity entity : entities) {
            if (entity != null && entity.name != null) {
                modules.put(entity.name, entity);
            }
        }
        saveModules();
    }

    private static void saveModules() {
        SpHelper.getPrefs().edit().putString(KEY_MODULES, GsonUtils.toJson(new ArrayList<>(modules.values()))).apply();
    }

    public static synchronized void updateResources(List<String> downloaded) {
        resources.addAll(downloaded);
    }

    /** The route table kept on disk (the backup copy when the main file is unreadable), or null. */
    public static RouteInfo loadRouteInfo() {
        for (File file : new File[]{defaultRouteFile, backupRouteFile}) {
            byte[] bytes = file.exists() ? FileUtils.readBytes(file) : null;
            RouteInfo info = bytes == null ? null : RouteJSONHelper.parseRoute(new String(bytes, StandardCharsets.UTF_8));
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /** Writes the route table response to the route file, keeping the previous file as backup. */
    public static synchronized void saveRouteJson(String json) {
        if (defaultRouteFile.exists()) {
            backupRouteFile.delete();
            defaultRouteFile.renameTo(backupRouteFile);
        }
        if (!FileUtils.writeString(defaultRouteFile.getPath(), json)) {
            HybridLog.logError("saveRouteJson failed: %s", defaultRouteFile.getPath());
        }
    }

    /** The version of the module packages preset in the app, as the route table on disk names it; -1 without one. */
    public static long getPreloadVersion() {
        RouteInfo info = loadRouteInfo();
        return info == null ? -1 : info.preloadVersion;
    }
}
