/*
 * Keeps an in-memory map of module records keyed by module name. The map is loaded from the
 * "sp_recordList" preference on first access and saved back whole after each update. Every public
 * method is static synchronized, so loading and changes to the shared map never interleave.
 * Updates compare upversion so that an older record does not replace a newer one. The list methods
 * return clones, but query returns the cached object itself, so markDownloading changes the cached
 * map without calling saveRecords.
 */
package com.syronix.zpm.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syronix.zpm.bean.Record;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完成record记录更新、获取等
 */

public class RecordStore {
    /**
     * Null until first loaded; it is only read or replaced under the class lock, through the
     * synchronized methods.
     */
    private static Map<String, Record> records = null;

    private static void ensureLoaded() {
        if (records == null)
            loadRecords();
    }

    /**
     * A local record is kept only when its upversion is at least the incoming one and its module
     * file exists. For example, local 5 with a file keeps its place against an incoming 5, but
     * local 5 without a file is replaced even by an incoming 3. The map is saved once after the
     * loop.
     */
    public static synchronized void update(List<Record> list) {
        if (list == null || list.isEmpty())
            return;
        ensureLoaded();
        for (Record item : list) {
            Record local = records.get(item.name);
            if (local != null) {
                File file = CacheFileUtil.getModuleFile(local.url, local.name);
                if (local.upversion >= item.upversion
                        && file != null) {
                    continue; //不覆盖
                }
            }
            records.put(item.name, item);
        }
        saveRecords();
    }

    private static void loadRecords() {
        Type type = new TypeToken<Map<String, Record>>() {
        }.getType();
        // A missing or unreadable stored value gives null, which becomes an empty map, so later
        // code never sees null.
        records = PrefUtil.getObject("sp_recordList", type);
        if (records == null) {
            records = new HashMap<>();
        }
    }

    private static void saveRecords() {
        try {
            PrefUtil.putObject("sp_recordList", records);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a strictly older upversion is rejected: an equal one replaces the stored record, and no
     * module file is checked.
     */
    public static synchronized void update(Record record) {
        ensureLoaded();
        Record oldRecord = records.get(record.name);
        if (oldRecord != null
                && oldRecord.upversion > record.upversion) {
            return;
        }
        records.put(record.name, record);
        saveRecords();
    }

    public static synchronized Record query(String moduleName) {
        ensureLoaded();
        return records.get(moduleName);
    }

    //静态对象，查询需要加锁
    public static synchronized List<Record> listByStatus(int status) {
        ensureLoaded();
        List<Record> list = new ArrayList<>();
        for (Map.Entry<String, Record> entry : records.entrySet()) {
            Record item = entry.getValue();
            if (item.status == status) {
                // Clones are returned so that callers can change the results without altering the
                // cached records.
                list.add(Record.clone(item));
            }
        }
        return list;
    }

    public static synchronized List<Record> listAll() {
        ensureLoaded();
        List<Record> list = new ArrayList<>();
        for (Map.Entry<String, Record> entry : records.entrySet()) {
            list.add(Record.clone(entry.getValue()));
        }
        return list;
    }

    /**
     * query takes the same class lock again, which Java's reentrant monitors allow. The flag is
     * set only when the version equals the stored upversion.
     */
    public static synchronized void markDownloading(String name, long version) {
        Record record = query(name);
        if (record != null) {
            if (record.upversion == version) {
                record.markTaskDownloading();
            }
        }
    }

    /**
     * The result is false for an empty name, an unknown module, or a version that does not match
     * the stored upversion.
     */
    public static synchronized boolean isDownloading(String name, long version) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        Record record = query(name);
        if (record != null) {
            if (record.upversion == version) {
                return record.isTaskDownloading();
            }
        }
        return false;
    }
}
